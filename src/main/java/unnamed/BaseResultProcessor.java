/*
 * Background processor base that treats every result as valid and does nothing on a result;
 * subclasses override either.
 */
package unnamed;

import com.netease.cloudmusic.common.framework.processor.BackgroundProcessor;

public abstract class BaseResultProcessor<PARAM, RESULT, MESSAGE> extends BackgroundProcessor<PARAM, RESULT, MESSAGE> {
    @Override
    protected boolean isValidResult(RESULT v) {
        return true;
    }

    @Override
    protected void onResult(RESULT v) {

    }
}
