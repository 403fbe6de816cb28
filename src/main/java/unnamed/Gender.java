/*
 * Three gender values; ordinal order is UNKNOWN, MALE, FEMALE.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public enum Gender {
	@RecentlyNonNull UNKNOWN,
	@RecentlyNonNull MALE,
	@RecentlyNonNull FEMALE
}
