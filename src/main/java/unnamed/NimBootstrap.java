/*
 * Registers IM factory and service implementations with ServiceFacade and starts the NIM SDK. The
 * two init methods differ only in the boolean passed to NimFactoryImpl. Each registers the factory
 * first and then the service that factory returns for the given type.
 */
package unnamed;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.inim.INimFactory;
import com.netease.cloudmusic.inim.INimService;
import com.netease.cloudmusic.nim.NimFactoryImpl;
import com.netease.nimlib.sdk.NIMClient;

public final class NimBootstrap {

    public static void initNimService(int imServiceType) {
        INimFactory nimFactory = new NimFactoryImpl(false);
        ServiceFacade.registerService(INimFactory.class, nimFactory);
        ServiceFacade.registerService(INimService.class, nimFactory.get(imServiceType));
    }

    public static void initNimServiceWithFlag(int imServiceType)
    {
        INimFactory nimFactory = new NimFactoryImpl(true);
        ServiceFacade.registerService(INimFactory.class, nimFactory);
        ServiceFacade.registerService(INimService.class, nimFactory.get(imServiceType));
    }

    public static void initNimSdk()
    {
        // The SDK is initialised only in the main process; other processes skip it.
        if(ApplicationWrapper.getInstance().isMainProcess())
            NIMClient.initSDK();
    }
}
