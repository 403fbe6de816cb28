/*
 * Chooses the target hub from the provider's ViewScope. ROOT uses the root node's hub. PARENT uses
 * the parent node's hub and falls back to the local hub when either the parent or its hub is null.
 * LOCAL uses this node's hub. Registration failures are rethrown only for local-scope services;
 * for other scopes they are logged and register returns null.
 */
package com.netease.android.extension.servicekeeper.master.scopepreferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.AbstractServiceKeeperMaster;

import unnamed.ApiRuntimeException;
import unnamed.WrappedException;
import unnamed.ServiceHub;
import unnamed.ServiceChainNode;
import unnamed.ServiceHandle;
import unnamed.ServiceProvider2;
import unnamed.ExtensionLogger;
import unnamed.ViewScope;

/**
 * 作用域层级、调用优先级的 ServiceKeeperMaster
 */
public class ScopePreferredServiceKeeperMaster extends AbstractServiceKeeperMaster {
	private static final String LOG_TAG = "a";

	@Nullable
	@Override
	public <ServiceTick extends ServiceHandle> ServiceTick register(@NonNull ServiceTick task) throws WrappedException {
		try {
			return super.register(task);
		} catch (WrappedException e) {
			// For non-local scopes the failure is swallowed. A warning is logged only when logging
			// is enabled, and the method then falls through to return null.
			if (ViewScope.isLocal(task.getUniqueId().getServiceConfig())) {
				//本地作用域的注册异常直接抛出
				throw e;
			} else if (ExtensionLogger.isEnabled()) {
				ExtensionLogger.warn("[" + LOG_TAG + "]register fail, service[" + task.getUniqueId()
						+ "]. If the service is already registered in another scope, ignore this error.");
			}
		}
		return null;
	}

	@NonNull
	@Override
	public ServiceHub getTargetKeeper(@NonNull ServiceProvider2 provider) {
		final ViewScope scope = provider.getServiceConfig();
		switch (scope) {
			case ROOT: {
				ServiceHub serviceKeeper = getRootKeeper();
				// Only warns when the root hub is this node's own hub; that hub is still returned.
				if (serviceKeeper == localKeeper) {
					if (ExtensionLogger.isEnabled()) {
						ExtensionLogger.warn(
								"[" + LOG_TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + provider + "] is " + ViewScope.ROOT + ", but rootSKC == localSKC.");
					}
				}
				return serviceKeeper;
			}
			// There is no break in this case: a PARENT request that finds no parent hub falls
			// through into LOCAL. When a parent exists but its hub is null, both warnings are
			// logged.
			case PARENT: {
				ServiceChainNode parentKeeper = this.parentKeeper;
				if (parentKeeper != null) {
					ServiceHub serviceKeeper = parentKeeper.getNext();
					if (serviceKeeper != null) {
						return serviceKeeper;
					}
					if (ExtensionLogger.isEnabled()) {
						ExtensionLogger.warn("[" + LOG_TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + provider + "] is " + ViewScope.PARENT
								+ ", but parentSKM.localSkc is null, then downgrade to local.");
					}
				}
				//降级为本地处理
				if (ExtensionLogger.isEnabled()) {
					ExtensionLogger.warn("[" + LOG_TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + provider + "] is " + ViewScope.PARENT
							+ ", but parentSKM is null, then downgrade to local.");
				}
			}
			case LOCAL: {
				ServiceHub localKeeper = this.localKeeper;
				if (localKeeper != null) {
					return localKeeper;
				}
				// Breaking out here reaches the throw below, so a null local hub is an error for
				// both PARENT and LOCAL requests.
				break;
			}
			default:
				break;
		}
		// Reached when the scope is not handled, or when neither the parent nor the local hub can
		// serve the request.
		throw new ApiRuntimeException("[" + LOG_TAG + "]getTargetSKC, unknown unique id scope.");
	}


}
