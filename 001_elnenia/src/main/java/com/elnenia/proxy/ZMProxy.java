/*
 * Defines an abstract proxy facade handed out as one lazily created, process-wide instance, whose
 * concrete class is always MProxyMgr. Callers get it through getInstance, initialise it with an
 * app key and secret (optionally a base URL), then start or stop a proxy and register listeners.
 * Version values, app context and profile name live here and are shared with the subclass; this
 * class never assigns the context itself.
 */
package com.elnenia.proxy;

import android.content.Context;

import com.elnenia.proxy.core.MProxyMgr;
import com.elnenia.proxy.core.PackageNameHelper;
import com.elnenia.proxy.interfaces.ILineCallback;
import com.elnenia.proxy.interfaces.ILocalListener;
import com.elnenia.proxy.interfaces.IStateListener;

import java.util.Map;

public abstract class ZMProxy {
	protected String mVersionName="1.0.8.1";
	protected int mVersionCode=8;
	protected Context mAppContext;
	protected String mProfileName="";
	/**
	 * volatile lets the double-checked locking below hand other threads a fully constructed
	 * instance.
	 */
	private static volatile ZMProxy instance;
	public static ZMProxy getInstance(){
		// The outer check skips locking once created; the inner one stops two threads that both
		// saw null from building two managers.
		if(instance==null){
			synchronized (ZMProxy.class) {
				if(instance==null){
					instance=new MProxyMgr();
				}
			}
		}
		return instance;
	}
	public String getVersionName(){
		return mVersionName;
	}
	public int getVersionCode(){
		return mVersionCode;
	}
	public String getPackagePath(){
		// For example, package "a.b" gives "/data/data/a.b".
		return "/data/data/"+PackageNameHelper.getPackageName(mAppContext);
	}
	public String getPackageName(){
		return PackageNameHelper.getPackageName(mAppContext);
	}
	public String getProfileName(){
		return mProfileName;
	}
	public abstract void init(Context context,String appKey,String appSecret);
	public abstract void init(Context context,String appKey,String appSecret,String baseUrl);
	public abstract String getAppKey();
	public abstract String getAppSecret();
	public abstract String getBaseURL();
	public abstract String getAccountAPI();
	public abstract String getLineAPI();
	public abstract String getSign(Map<String, String> map);
	public void setProfileName(String profileName){
		mProfileName=profileName;
	}
	public abstract void startProxy(String host,String userName,String password);
	public abstract void stopProxy();
	public abstract void setLocalListener(ILocalListener listener);
	public abstract void addStateListener(IStateListener listener);
	public abstract void removeStateListener(IStateListener listener);
	public abstract void getLineList(final ILineCallback listener);
	public abstract void onDestroy();
}
