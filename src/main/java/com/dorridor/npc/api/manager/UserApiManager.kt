/*
 * Wraps a Retrofit NpcApiService built on a configured OkHttp client and exposes the account
 * calls: login, account-existence checks, captcha validation and push-device registration. Every
 * call subscribes on the IO scheduler and delivers results on the Android main thread, and most
 * are also bound to a caller's lifecycle. One shared manager is created lazily through INSTANCE,
 * and its init builds the service from AppConfig's base URL. mApiService is the only state the
 * calls share: refreshApiService rebuilds it in place from NativeHelper's host, while
 * resetInstance drops the manager so the next access starts over.
 */
package com.dorridor.npc.api.manager

import com.trello.rxlifecycle2.LifecycleProvider
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import app.log.Logger
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.CapthaDataBean
import com.dorridor.npc.enums.AuthTypeEnum
import com.dorridor.npc.jni.NativeHelper
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

class UserApiManager {
    /**
     * Public and mutable; used as the log prefix in refreshApiService.
     */
    var TAG: String = "UserApiManager:"
    /**
     * lateinit is filled by build, which init calls, so it is set before any request method can
     * run.
     */
    private lateinit var mApiService: NpcApiService

    companion object {
        // Volatile使得修改的值立即更新到主存，使用后立即从主存中刷新
        @Volatile
        private var instance: UserApiManager? = null

        /**
         * 【 手动释放单例 】
         */
        fun resetInstance() {
            // Only the reference is cleared. The next INSTANCE access builds a new manager from
            // AppConfig.getApiBaseUrl(). Requests already subscribed keep running against the old
            // service.
            Logger.d("未登录 域名是否被拦截--->", "UserApiManaager被置空 没有使用DoH DNS解析器")
            instance = null
        }

        /**
         * Double Check
         */
        val INSTANCE: UserApiManager
            get() {
                // The first check skips the lock once the manager exists. The second check inside
                // synchronized stops two threads that both saw null from each constructing a
                // manager. The lock is the companion object.
                if (instance == null) { // Double CHeck
                    synchronized(this) {
                        if (instance == null) {
                            instance = UserApiManager()
                        }
                    }
                }
                return instance!!
            }
    }

    init {
        // Constructing the manager always builds a service, so a fresh instance is usable at once.
        build(AppConfig.getApiBaseUrl())
    }

    fun build(baseUrl: String) {
        // The builder methods are each called once to configure the client before build() produces
        // it.
        val builder = OkHttpClientManager.Builder()
        builder.addLoggingInterceptor()
        builder.addDecompressionInterceptor()
        builder.addCommonInterceptor()
        builder.addCertInterceptor()
        builder.certificatePinner()
        builder.addCookieJar()
        // Reassigns the shared service. Observables created from the previous service keep using
        // it.
        mApiService = RetrofitManager.builder(baseUrl, builder.build())
            .create(NpcApiService::class.java)
    }

    /**
     * 登录
     */
    fun <T> login(
        userReq: UserReq, authTypeEnum: AuthTypeEnum, disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Only AUTH_TYPE_CODE_PHONE goes to the captcha endpoint. Every other type, including
        // AUTH_TYPE_CODE_EMAIL, goes to mApiService.login.
        val observable =
            if (authTypeEnum == AuthTypeEnum.AUTH_TYPE_CODE_PHONE) mApiService.loginByCaptcha(userReq) else mApiService.login(
                userReq
            )
        // subscribeOn keeps the network call off the main thread, and observeOn lets the observer
        // touch UI. bindToLifecycle disposes the stream when the provider's lifecycle ends. The
        // returned Disposable lets the caller cancel sooner.
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 注册
     */
    fun <T> loginRegistCaptcha(
        userReq: UserReq, authTypeEnum: AuthTypeEnum, disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Uses the same endpoint choice and chain as login, so both methods issue identical
        // requests.
        val observable =
            if (authTypeEnum == AuthTypeEnum.AUTH_TYPE_CODE_PHONE) mApiService.loginByCaptcha(userReq) else mApiService.login(
                userReq
            )
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 登录 V3版本
     */
    fun <T> loginV3(
        userReq: UserReq, authTypeEnum: AuthTypeEnum,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Both phone-code and email-code types go to loginByCaptchaV2, and all other types go to
        // loginWithPassword2. For example, AUTH_TYPE_CODE_EMAIL reaches the captcha endpoint here
        // but the password endpoint in login.
        val observable =
            if (authTypeEnum == AuthTypeEnum.AUTH_TYPE_CODE_PHONE || authTypeEnum == AuthTypeEnum.AUTH_TYPE_CODE_EMAIL) mApiService.loginByCaptchaV2(
                userReq
            ) else mApiService.loginWithPassword2(
                userReq
            )
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * appId登录
     */
    fun <T> loginWithAppId(
        userReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Produces the same BaseDataBean<LoginOrRegistResp> shape as loginV3 and loginWithGoogle,
        // so one observer type can serve all three.
        return mApiService.loginWithApple(userReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> loginWithAppleExist(
        userReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<User>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The existence check yields BaseDataBean<User> instead of a login response.
        return mApiService.checkAppleExists(userReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> loginWithGoogle(
        userReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This is the UserReq overload of loginWithGoogle. miroGoogleLogin calls the Map overload,
        // which returns MiroLoginResp.
        return mApiService.loginWithGoogle(userReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> loginWithGoogleExist(
        userReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<User>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.checkGoogleAccountExists(userReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro 苹果登录
     */
    fun <T> miroAppleLogin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map is passed through as given; this method adds no keys and checks no values.
        return mApiService.appleLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro Google登录
     */
    fun <T> miroGoogleLogin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This is the Map overload of loginWithGoogle, unlike loginWithGoogle above, which sends a
        // UserReq.
        return mApiService.loginWithGoogle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro登录
     */
    fun <T> miroLogin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Uses the same Map-in, MiroLoginResp-out shape as the other miro calls.
        return mApiService.loginMiro(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro注册推送
     */
    fun miroNotificationRegister(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // No lifecycle binding is applied here, so the request runs until it completes or the
        // returned Disposable is disposed.
        return mApiService.registerNotificationDevice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * This rebuilds the service on this instance, unlike resetInstance, which drops the instance
     * and later falls back to AppConfig.getApiBaseUrl().
     */
    fun refreshApiService() {
        // The host comes from the native helper rather than from AppConfig.
        var domain = NativeHelper.INSTANCE.getHost()
        if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
            domain = "https://$domain"
        }
        Logger.log(TAG, "UserApiManager重置初始化 domain: $domain")
        // Replaces mApiService on this same object, so holders of INSTANCE keep the manager but
        // get the new service for later calls.
        build(domain)
    }

    fun unregisterReport(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // Like miroNotificationRegister, this call takes no lifecycle provider, so only completion
        // or disposal stops it.
        return mApiService.reportUnregisterDevice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 验证码校验
     */
    fun <T> verifyMessageValidateCaptcha(
        userReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<CapthaDataBean>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The captcha check result arrives as BaseDataBean<CapthaDataBean>, which is separate from
        // the login responses.
        return mApiService.validateCaptcha(userReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
