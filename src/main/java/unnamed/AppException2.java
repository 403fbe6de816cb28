package unnamed;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.StringUtils;

public class AppException2 extends RuntimeException {

    /**
     * Read at every construction, so ApplicationWrapper.getInstance() must already be usable. A blank
     * message keeps this localized default.
     */
    private String errorMessage = ApplicationWrapper.getInstance().getString(CommonStrings.unknownErr);

    public AppException2(String err) {
        super(err);

        if (StringUtils.isNotBlank(err)) {
            errorMessage = err;
        }
    }

    public AppException2() {

    }


    public AppException2(Throwable e) {
        // A null e throws NullPointerException here.
        this(e.getMessage());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
