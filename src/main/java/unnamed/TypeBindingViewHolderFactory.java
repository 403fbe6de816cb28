/*
 * Describes a reflective factory in two steps. getConstructor looks up a Constructor from a view
 * class and a binding class. That Constructor is passed back into createViewHolder along with the
 * binding to build a TypeBindingViewHolder. Both methods declare the reflection exceptions, so
 * lookup and instantiation failures reach the caller.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface TypeBindingViewHolderFactory {

    Constructor getConstructor(Class viewClass, Class bindingClass) throws NoSuchMethodException;

    TypeBindingViewHolder createViewHolder(boolean isViewGroupClass, Class viewClass, Constructor constructor, ViewDataBinding binding) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
