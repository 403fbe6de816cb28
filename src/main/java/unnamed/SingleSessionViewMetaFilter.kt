/*
 * Abstract base that fixes Interceptor3's type arguments to SingleSessionViewMeta and Boolean.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta

abstract class SingleSessionViewMetaFilter : Interceptor3<SingleSessionViewMeta, Boolean>
