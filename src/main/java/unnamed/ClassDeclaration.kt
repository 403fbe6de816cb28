/*
 * Describes a class through reflection: its names, its modifier flags, an instance test and its
 * singleton object. It also acts as a declaration container, an annotated element and a
 * classifier.
 */
package unnamed

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer

interface ClassDeclaration<T : Any> : KDeclarationContainer, KAnnotatedElement, KClassifier {
  val simpleName: String?

  val qualifiedName: String?

  val isAbstract: Boolean
  val isSealed: Boolean
  val isInner: Boolean
  val isValue: Boolean
  fun isInstance(value: Any?): Boolean
  val objectInstance: T?

  override fun hashCode(): Int

}
