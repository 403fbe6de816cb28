/*
 * Immutable holder for one boolean, set once in the constructor and exposed as a public final
 * field.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class BooleanHolder
{
    @KeepForSdk
    public final boolean value;
    
    @KeepForSdk
    public BooleanHolder(final boolean value) {
        this.value = value;
    }
}
