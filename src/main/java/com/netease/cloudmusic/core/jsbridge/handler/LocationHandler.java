/*
 * Answers location requests from H5 and RN callers. The "info" handler checks a sign in the
 * params, which RN callers skip, and optionally takes alert text. It then asks LocationService for
 * coordinates and replies through the legacy callback with code 200 and the position. With no fix
 * it replies 500, first showing a dialog if GPS is off. The "detail" handler passes the request
 * sequence to a callback object and asks LocationService for a location with address.
 */
package com.netease.cloudmusic.core.jsbridge.handler;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.service.IPlayliveService;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsBridgeHandler;
import unnamed.BaseJsBridgeHandler2;
import unnamed.BundleType;
import unnamed.DialogClickListener;
import unnamed.LocationService;
import unnamed.ServiceFacade;

public class LocationHandler extends BaseJsBridgeHandler2 {

    public LocationHandler(JSBridgeDispatcher bridge) {
        super(bridge);
    }

	public static class LocationInfoHandler extends BaseJsBridgeHandler {
		/**
		 * Title, message and disable flag are instance state set by parseParams only for keys that
		 * are present, so an accepted call keeps values from earlier calls on the same instance
		 * unless it sets them again.
		 */
		private String alertTitle = ApplicationWrapper.getInstance().getString(unnamed.StringResources.location_service_off);
		private String alertMessage;
		private boolean disableAlert;

		public LocationInfoHandler(JSBridgeDispatcher bridge) {
			super(bridge);
		}

		// Returns 200 when the params are accepted, 402 for a rejected sign, 400 for malformed params
		private int parseParams(JSONObject params) {
			try {
				// getString throws when "sign" is absent, so even RN callers must send the key.
				// That case and a non-boolean disableAlert fall through to 400, possibly after
				// some fields were already updated.
				String sign = params.getString("sign");
				if (bridge.getConnectionType()== unnamed.BundleType.RN || unnamed.CookieSignChecker.isSignValid(sign)) {
					if (!params.isNull("alertTitle")) {
						alertTitle = params.getString("alertTitle");
					}
					if (!params.isNull("alertMessage")) {
						alertMessage = params.getString("alertMessage");
					}
					if (!params.isNull("disableAlert")) {
						disableAlert = params.getBoolean("disableAlert");
					}
					return 200;
				} else {
					return 402;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 400;
		}

		private void requestLocationAndReply(final long seq) {
			LocationService.LocationCallback callback = new LocationService.LocationCallback() {
				@Override
				public void onLocation(double lat, double lon) {
					// Double.MIN_VALUE for either coordinate is treated as no fix.
					if (lat == Double.MIN_VALUE || lon == Double.MIN_VALUE) {
						//判断GPS是否正常启动
						LocationManager locationManager = (LocationManager) ApplicationWrapper.getInstance().getSystemService(Context.LOCATION_SERVICE);
						// The dialog shows only when the GPS provider is off and the caller did
						// not set disableAlert; the 500 error is sent either way.
						if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !disableAlert) {
							ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class).showDialog(bridge.getActivity(), alertTitle, alertMessage, unnamed.StringResources.openGps, 0, new DialogClickListener() {
							});
						}
						bridge.sendErrorCallback(500, seq, null);

					} else {
						// Locale.US forces a dot decimal separator; lat 30.5 and lon 120.25 give
						// {'code':200, 'lat':30.500000, 'lon':120.250000}.
						String callback = String.format(Locale.US, "{'code':%d, 'lat':%f, 'lon':%f}", 200, lat, lon);
						bridge.sendCallback(callback, seq, null);
					}
				}
			};
			ServiceFacade.getService(LocationService.class).requestLocation(callback);
		};

		@Override
		public void invokeLegacy(JSONObject params, long seq, String callbackName) {
			int retCode = parseParams(params);
			// 200 starts the location request; 400 goes through sendError, while 402 goes through
			// sendErrorCallback.
			if (retCode == 200) {
				requestLocationAndReply(seq);
			} else if (retCode == 400) {
				bridge.sendError(retCode, seq, callbackName);
			} else {
				bridge.sendErrorCallback(retCode, seq, callbackName);
			}
		}

        @Override
        public boolean offer(unnamed.BundleType type) {
            return type== unnamed.BundleType.H5|| type== unnamed.BundleType.RN;
        }

        @Override
        protected List<String> getRoutes() {
            // Returns the coarse and fine location permissions.
            return Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
	}

	public static class LocationDetailHandler extends BaseJsBridgeHandler {
		public LocationDetailHandler(JSBridgeDispatcher bridge) {
			super(bridge);
		}
        /**
         * A single callback instance is reused, so each request overwrites the stored sequence
         * before asking for a location.
         */
        private final LocationCallback locationCallback = new LocationCallback();
		class LocationCallback implements LocationService.LocationWithAddressCallback {
			private long requestId;

			public void setRequestId(long requestId) {
				this.requestId = requestId;
			}

			@Override
			public void onLocation(double lat, double lon) {

			}
		}

		private void requestLocation2(final long seq) {
			locationCallback.setRequestId(seq);
			ServiceFacade.getService(LocationService.class).requestLocationWithAddress(locationCallback);
		}

		@Override
		public void invokeLegacy(JSONObject params, long seq, String callbackName) {
			requestLocation2(seq);
		}
        @Override
        protected List<String> getRoutes() {
            return Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        @Override
        public boolean offer(BundleType type) {
            return type== BundleType.H5|| type== BundleType.RN;
        }
	}

    @Override
    protected void registerHandlers() {
        handlerClasses.put("info", LocationInfoHandler.class);
        handlerClasses.put("detail", LocationDetailHandler.class);
    }

    @Override
    public boolean offer(BundleType type) {
        return type== BundleType.H5|| type== BundleType.RN;
    }
}
