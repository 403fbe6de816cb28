package com.netease.cloudmusic.core.interprocess.bean

/**
 * The class a Truck names by Class.getName: primitive names such as "int" give the primitive
 * class, any other name is loaded through Class.forName.
 */
fun decodeClassTypes(name: String): Class<*> = when (name) {
    "boolean" -> java.lang.Boolean.TYPE
    "byte" -> java.lang.Byte.TYPE
    "char" -> java.lang.Character.TYPE
    "short" -> java.lang.Short.TYPE
    "int" -> java.lang.Integer.TYPE
    "long" -> java.lang.Long.TYPE
    "float" -> java.lang.Float.TYPE
    "double" -> java.lang.Double.TYPE
    "void" -> java.lang.Void.TYPE
    else -> Class.forName(name)
}
