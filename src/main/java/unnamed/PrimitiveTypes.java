package unnamed;

import java.lang.reflect.Type;

/**
 * This class contains methods that deal with wrapper types of primitives.
 */
public final class PrimitiveTypes {

	/**
	 * <p>boxedType</p>
	 *
	 * @param maybePrimitive a {@link java.lang.Class} object.
	 * @param <T> a T object.
	 * @return a {@link java.lang.Class} object.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> boxedType(Class<T> maybePrimitive) {
		// Covers all eight primitives plus void; any other class, including an already boxed one
		// or null, is returned unchanged.
		if (maybePrimitive == int.class) {
			return (Class<T>) Integer.class;
		} else if (maybePrimitive == float.class) {
			return (Class<T>) Float.class;
		} else if (maybePrimitive == byte.class) {
			return (Class<T>) Byte.class;
		} else if (maybePrimitive == double.class) {
			return (Class<T>) Double.class;
		} else if (maybePrimitive == long.class) {
			return (Class<T>) Long.class;
		} else if (maybePrimitive == char.class) {
			return (Class<T>) Character.class;
		} else if (maybePrimitive == boolean.class) {
			return (Class<T>) Boolean.class;
		} else if (maybePrimitive == short.class) {
			return (Class<T>) Short.class;
		} else if (maybePrimitive == void.class) {
			return (Class<T>) Void.class;
		}
		return maybePrimitive;
	}

	private PrimitiveTypes() {
	}

	/**
	 * <p>isPrimitiveType.</p>
	 *
	 * @param type a {@link java.lang.reflect.Type} object.
	 * @return a boolean.
	 */
	public static boolean isPrimitiveType(Type type) {
		// Only raw Class objects qualify; generic and array types give false, and void.class
		// counts as primitive.
		return (type instanceof Class) && ((Class) type).isPrimitive();
	}
}
