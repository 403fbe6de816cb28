/*
 * Its message says the query arguments are wrong and asks whether an odd number of query
 * parameters was passed.
 */
package unnamed

class QueryArgumentException : RuntimeException("query参数错误，确认是否传入了奇数个query的参数")
