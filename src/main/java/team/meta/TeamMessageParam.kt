/*
 * Holds an account id and a group id passed together as one value.
 */
package team.meta

class TeamMessageParam(
    val accId : String,
    val groupId:String
)
