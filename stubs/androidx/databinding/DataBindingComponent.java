// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime, which no
// registry serves): the component that a build generates to hand instance binding adapters to
// bindings. The app's adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
