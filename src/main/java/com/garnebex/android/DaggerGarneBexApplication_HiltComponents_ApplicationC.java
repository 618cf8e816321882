/*
 * Builds the app's Hilt component tree and fills the injected fields of activities and fragments.
 * The application component hands out a retained-activity builder and a service builder. The
 * retained component hands out activity components, and each activity component hands out fragment
 * and view components, with fragment components handing out view-with-fragment components. No
 * component keeps fields, so every getter such as getAPIService or getChannelProvider runs its
 * provider or factory again on each call, and nothing is reused between injected objects. Each
 * public inject method forwards to a private helper that calls the matching MembersInjector
 * setters one after another.
 */
package com.garnebex.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnebex.android.API.APIService;
import com.garnebex.android.API.RetrofitModule_ProvideAPIServiceFactory;
import com.garnebex.android.API.RetrofitModule_ProvideRetrofitFactory;
import com.garnebex.android.DVR.DVRFragment;
import com.garnebex.android.DVR.DVRFragment_MembersInjector;
import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.BillingClientManagerModule_ProvidesBillingClientManagerFactory;
import com.garnebex.android.libraries.ChannelProvider;
import com.garnebex.android.libraries.ChannelProvider_Factory;
import com.garnebex.android.libraries.ChannelProvider_MembersInjector;
import com.garnebex.android.libraries.LoggerStorage;
import com.garnebex.android.libraries.LoginManager;
import com.garnebex.android.libraries.LoginManager_Factory;
import com.garnebex.android.libraries.LoginManager_MembersInjector;
import com.garnebex.android.login.LoginActivity;
import com.garnebex.android.login.LoginActivity_MembersInjector;
import com.garnebex.android.purchases.PackageDetailsActivity;
import com.garnebex.android.purchases.PackageDetailsActivity_MembersInjector;
import com.garnebex.android.purchases.PurchasesFragment;
import com.garnebex.android.purchases.PurchasesFragment_MembersInjector;
import com.garnebex.android.settings.SettingsFragment;
import com.garnebex.android.settings.SettingsFragment_MembersInjector;
import com.garnebex.android.splash.Splash;
import com.garnebex.android.splash.Splash_MembersInjector;
import com.garnebex.android.splash.StartPurchases;
import com.garnebex.android.splash.StartPurchases_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.DVRTVFragment;
import com.garnebex.android.tv.programguidelibrary.tv.DVRTVFragment_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.EpgFragment;
import com.garnebex.android.tv.programguidelibrary.tv.EpgFragment_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity;
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SettingsTVFragment;
import com.garnebex.android.tv.programguidelibrary.tv.SettingsTVFragment_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV;
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsDetailsTV;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsDetailsTV_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsTVFragment;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsTVFragment_MembersInjector;
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV;
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV_MembersInjector;
import com.garnebex.android.ui.main.liveTV.LiveTVFragment;
import com.garnebex.android.ui.main.liveTV.LiveTVFragment_MembersInjector;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Root component; instances carry no state, so create() and builder().build() give objects that
 * behave the same.
 */
public final class DaggerGarneBexApplication_HiltComponents_ApplicationC extends GarneBexApplication_HiltComponents.ApplicationC
{
    /**
     * Private so that instances come only through Builder.build() or create().
     */
    private DaggerGarneBexApplication_HiltComponents_ApplicationC() {
    }
    
    /**
     * The returned Builder has no required inputs; its only setter checks its argument for null
     * and then drops it.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Shortcut for builder().build(); no module is needed because this component never uses an
     * application context.
     */
    public static GarneBexApplication_HiltComponents.ApplicationC create() {
        return new Builder().build();
    }
    
    /**
     * GarneBexApplication receives no dependencies, so the body is empty.
     */
    @Override
    public void injectGarneBexApplication(final GarneBexApplication application) {}
    
    /**
     * Returns a new builder on every call; its build() takes no inputs.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder();
    }
    
    /**
     * Services get a component that injects nothing; the builder only checks that a Service was
     * supplied.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder();
    }
    
    /**
     * Activity-level component that does all activity injection and, through its inner classes,
     * all fragment injection; fragment helpers call back into its getters through
     * ActivityCImpl.this.
     */
    private final class ActivityCImpl extends GarneBexApplication_HiltComponents.ActivityC
    {
        /**
         * The builder checks the activity for null, but it is not kept, since no binding here
         * depends on it.
         */
        private ActivityCImpl(final Activity activity) {
        }
        
        /**
         * Each call gets a LoginManager from its factory and then sets its HTTP client, so every
         * caller receives a separately filled instance.
         */
        private LoginManager getLoginManager() {
            return this.injectLoginManager(LoginManager_Factory.newInstance());
        }
        
        /**
         * Calls provideRetrofit and passes the result to provideAPIService on every call; this
         * component caches neither result.
         */
        private APIService getAPIService() {
            return RetrofitModule_ProvideAPIServiceFactory.provideAPIService(RetrofitModule_ProvideRetrofitFactory.provideRetrofit());
        }
        
        /**
         * Example: one call makes two getAPIService calls, one for the ChannelProvider's own HTTP
         * client and one inside getLoginManager for its LoginManager.
         */
        private ChannelProvider getChannelProvider() {
            return this.injectChannelProvider(ChannelProvider_Factory.newInstance());
        }
        
        /**
         * Returns the same instance it was given, so the getter can create and inject in one
         * expression.
         */
        private LoginManager injectLoginManager(final LoginManager instance) {
            LoginManager_MembersInjector.injectHttpClient(instance, this.getAPIService());
            return instance;
        }
        
        /**
         * The HTTP client is set before the login manager, and each comes from its own getter
         * call, so this provider's APIService and its LoginManager's APIService come from separate
         * provider calls.
         */
        private ChannelProvider injectChannelProvider(final ChannelProvider instance) {
            ChannelProvider_MembersInjector.injectHttpClient(instance, this.getAPIService());
            ChannelProvider_MembersInjector.injectLoginManager(instance, this.getLoginManager());
            return instance;
        }
        
        /**
         * The billing client is built from a fresh getAPIService call each time and is not shared
         * with other fields of the same target.
         */
        private BillingClientInterface getBillingClientInterface() {
            return BillingClientManagerModule_ProvidesBillingClientManagerFactory.providesBillingClientManager(this.getAPIService());
        }
        
        /**
         * Worked count: the billing client, login manager, HTTP client and channel provider need
         * 1, 1, 1 and 2 getAPIService calls, so one injection makes five calls to provideRetrofit.
         */
        private MainTabActivity injectMainTabActivity2(final MainTabActivity instance) {
            MainTabActivity_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            MainTabActivity_MembersInjector.injectLoginManager(instance, this.getLoginManager());
            MainTabActivity_MembersInjector.injectHttpClient(instance, this.getAPIService());
            MainTabActivity_MembersInjector.injectChannelProvider(instance, this.getChannelProvider());
            // LoggerStorage is created directly with new, because no provider method for it exists
            // in this component.
            MainTabActivity_MembersInjector.injectLogger(instance, new LoggerStorage());
            return instance;
        }
        
        /**
         * Sets the channel provider and then the billing client; together they need three
         * getAPIService calls.
         */
        private PackageDetailsActivity injectPackageDetailsActivity2(final PackageDetailsActivity instance) {
            PackageDetailsActivity_MembersInjector.injectChannelProvider(instance, this.getChannelProvider());
            PackageDetailsActivity_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            return instance;
        }
        
        /**
         * LoginActivity receives only a login manager.
         */
        private LoginActivity injectLoginActivity2(final LoginActivity instance) {
            LoginActivity_MembersInjector.injectLoginManager(instance, this.getLoginManager());
            return instance;
        }
        
        /**
         * Five fields, each resolved on its own: login manager, channel provider, billing client,
         * HTTP client and a new logger, which makes five getAPIService calls in total.
         */
        private Splash injectSplash2(final Splash instance) {
            Splash_MembersInjector.injectLoginManager(instance, this.getLoginManager());
            Splash_MembersInjector.injectChannelsProvider(instance, this.getChannelProvider());
            Splash_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            Splash_MembersInjector.injectHttpClient(instance, this.getAPIService());
            Splash_MembersInjector.injectLogger(instance, new LoggerStorage());
            return instance;
        }
        
        /**
         * Only the billing client is set; MainTVActivity and StartPurchasesTV below follow the
         * same single-field pattern.
         */
        private StartPurchases injectStartPurchases2(final StartPurchases instance) {
            StartPurchases_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            return instance;
        }
        
        private MainTVActivity injectMainTVActivity2(final MainTVActivity instance) {
            MainTVActivity_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            return instance;
        }
        
        private StartPurchasesTV injectStartPurchasesTV2(final StartPurchasesTV instance) {
            StartPurchasesTV_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            return instance;
        }
        
        /**
         * Same two fields as PackageDetailsActivity, set in the same order: channel provider
         * first, then billing client.
         */
        private SubscriptionsDetailsTV injectSubscriptionsDetailsTV2(final SubscriptionsDetailsTV instance) {
            SubscriptionsDetailsTV_MembersInjector.injectChannelProvider(instance, this.getChannelProvider());
            SubscriptionsDetailsTV_MembersInjector.injectBillingClientManager(instance, this.getBillingClientInterface());
            return instance;
        }
        
        /**
         * HTTP client, channel provider and a new logger, with no login manager or billing client;
         * three getAPIService calls per injection.
         */
        private SupportPlayerTV injectSupportPlayerTV2(final SupportPlayerTV instance) {
            SupportPlayerTV_MembersInjector.injectHttpClient(instance, this.getAPIService());
            SupportPlayerTV_MembersInjector.injectChannelProvider(instance, this.getChannelProvider());
            SupportPlayerTV_MembersInjector.injectLogger(instance, new LoggerStorage());
            return instance;
        }
        
        /**
         * Public entry points return void and ignore the helper's return value; the helpers return
         * the instance only so they can be chained.
         */
        @Override
        public void injectMainTabActivity(final MainTabActivity mainTabActivity) {
            this.injectMainTabActivity2(mainTabActivity);
        }
        
        @Override
        public void injectPackageDetailsActivity(final PackageDetailsActivity packageDetailsActivity) {
            this.injectPackageDetailsActivity2(packageDetailsActivity);
        }
        
        @Override
        public void injectLoginActivity(final LoginActivity loginActivity) {
            this.injectLoginActivity2(loginActivity);
        }
        
        @Override
        public void injectSplash(final Splash splash) {
            this.injectSplash2(splash);
        }
        
        @Override
        public void injectStartPurchases(final StartPurchases startPurchases) {
            this.injectStartPurchases2(startPurchases);
        }
        
        @Override
        public void injectMainTVActivity(final MainTVActivity mainTVActivity) {
            this.injectMainTVActivity2(mainTVActivity);
        }
        
        @Override
        public void injectStartPurchasesTV(final StartPurchasesTV startPurchasesTV) {
            this.injectStartPurchasesTV2(startPurchasesTV);
        }
        
        @Override
        public void injectSubscriptionsDetailsTV(final SubscriptionsDetailsTV subscriptionsDetailsTV) {
            this.injectSubscriptionsDetailsTV2(subscriptionsDetailsTV);
        }
        
        @Override
        public void injectSupportPlayerTV(final SupportPlayerTV supportPlayerTV) {
            this.injectSupportPlayerTV2(supportPlayerTV);
        }
        
        /**
         * Fragment components are created inside this activity component, so their injections
         * resolve through this activity's getters.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder();
        }
        
        /**
         * No ViewModel factories are bound, so an empty immutable set is returned.
         */
        @Override
        public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
            return ImmutableSet.of();
        }
        
        /**
         * View components made here inject nothing.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder();
        }
        
        /**
         * fragment() throws NullPointerException on null at once; build() throws
         * IllegalStateException through checkBuilderRequirement if fragment() was never called.
         */
        private final class FragmentCBuilder implements GarneBexApplication_HiltComponents.FragmentC.Builder
        {
            /**
             * Held only until build(); FragmentCImpl does not store it.
             */
            private Fragment fragment;
            
            @Override
            public FragmentCBuilder fragment(final Fragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
                return this;
            }
            
            @Override
            public GarneBexApplication_HiltComponents.FragmentC build() {
                Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
                return new FragmentCImpl(this.fragment);
            }
        }
        
        /**
         * Fragment-level component whose helpers resolve every dependency through the enclosing
         * ActivityCImpl, so each fragment field is obtained with a fresh getter call, just as for
         * activities.
         */
        private final class FragmentCImpl extends GarneBexApplication_HiltComponents.FragmentC
        {
            private FragmentCImpl(final Fragment fragment) {
            }
            
            /**
             * Sets the HTTP client and then the channel provider, for three getAPIService calls
             * per injection.
             */
            private DVRFragment injectDVRFragment2(final DVRFragment instance) {
                DVRFragment_MembersInjector.injectHttpClient(instance, ActivityCImpl.this.getAPIService());
                DVRFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                return instance;
            }
            
            /**
             * Channel provider, login manager and billing client need 2 + 1 + 1 = four
             * getAPIService calls.
             */
            private PurchasesFragment injectPurchasesFragment2(final PurchasesFragment instance) {
                PurchasesFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                PurchasesFragment_MembersInjector.injectLoginManager(instance, ActivityCImpl.this.getLoginManager());
                PurchasesFragment_MembersInjector.injectBillingClientManager(instance, ActivityCImpl.this.getBillingClientInterface());
                return instance;
            }
            
            /**
             * SettingsFragment and SettingsTVFragment below both receive only a login manager.
             */
            private SettingsFragment injectSettingsFragment2(final SettingsFragment instance) {
                SettingsFragment_MembersInjector.injectLoginManager(instance, ActivityCImpl.this.getLoginManager());
                return instance;
            }
            
            private SettingsTVFragment injectSettingsTVFragment2(final SettingsTVFragment instance) {
                SettingsTVFragment_MembersInjector.injectLoginManager(instance, ActivityCImpl.this.getLoginManager());
                return instance;
            }
            
            /**
             * Same three fields, in the same order, as PurchasesFragment.
             */
            private SubscriptionsTVFragment injectSubscriptionsTVFragment2(final SubscriptionsTVFragment instance) {
                SubscriptionsTVFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                SubscriptionsTVFragment_MembersInjector.injectLoginManager(instance, ActivityCImpl.this.getLoginManager());
                SubscriptionsTVFragment_MembersInjector.injectBillingClientManager(instance, ActivityCImpl.this.getBillingClientInterface());
                return instance;
            }
            
            /**
             * DVRTVFragment and EpgFragment each receive only a channel provider.
             */
            private DVRTVFragment injectDVRTVFragment2(final DVRTVFragment instance) {
                DVRTVFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                return instance;
            }
            
            private EpgFragment injectEpgFragment2(final EpgFragment instance) {
                EpgFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                return instance;
            }
            
            /**
             * Login manager (1), HTTP client (1) and channel provider (2) give four getAPIService
             * calls, plus a new LoggerStorage.
             */
            private LiveTVFragment injectLiveTVFragment2(final LiveTVFragment instance) {
                LiveTVFragment_MembersInjector.injectLoginManager(instance, ActivityCImpl.this.getLoginManager());
                LiveTVFragment_MembersInjector.injectHttpClient(instance, ActivityCImpl.this.getAPIService());
                LiveTVFragment_MembersInjector.injectChannelProvider(instance, ActivityCImpl.this.getChannelProvider());
                LiveTVFragment_MembersInjector.injectLogger(instance, new LoggerStorage());
                return instance;
            }
            
            @Override
            public void injectDVRFragment(final DVRFragment dvrFragment) {
                this.injectDVRFragment2(dvrFragment);
            }
            
            @Override
            public void injectPurchasesFragment(final PurchasesFragment purchasesFragment) {
                this.injectPurchasesFragment2(purchasesFragment);
            }
            
            @Override
            public void injectSettingsFragment(final SettingsFragment settingsFragment) {
                this.injectSettingsFragment2(settingsFragment);
            }
            
            @Override
            public void injectSettingsTVFragment(final SettingsTVFragment settingsTVFragment) {
                this.injectSettingsTVFragment2(settingsTVFragment);
            }
            
            @Override
            public void injectSubscriptionsTVFragment(final SubscriptionsTVFragment subscriptionsTVFragment) {
                this.injectSubscriptionsTVFragment2(subscriptionsTVFragment);
            }
            
            @Override
            public void injectDVRTVFragment(final DVRTVFragment dvrtvFragment) {
                this.injectDVRTVFragment2(dvrtvFragment);
            }
            
            @Override
            public void injectEpgFragment(final EpgFragment epgFragment) {
                this.injectEpgFragment2(epgFragment);
            }
            
            @Override
            public void injectLiveTVFragment(final LiveTVFragment liveTVFragment) {
                this.injectLiveTVFragment2(liveTVFragment);
            }
            
            /**
             * Empty set, because no fragment ViewModel factories are bound.
             */
            @Override
            public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                return ImmutableSet.of();
            }
            
            /**
             * Views created under a fragment get a builder nested in this fragment component.
             */
            @Override
            public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                return new ViewWithFragmentCBuilder();
            }
            
            /**
             * Checks the view for null both when it is set and at build time, then drops it; the
             * resulting component injects nothing.
             */
            private final class ViewWithFragmentCBuilder implements GarneBexApplication_HiltComponents.ViewWithFragmentC.Builder
            {
                private View view;
                
                @Override
                public ViewWithFragmentCBuilder view(final View view) {
                    this.view = Preconditions.checkNotNull(view);
                    return this;
                }
                
                @Override
                public GarneBexApplication_HiltComponents.ViewWithFragmentC build() {
                    Preconditions.checkBuilderRequirement(this.view, View.class);
                    return new ViewWithFragmentCImpl(this.view);
                }
            }
            
            private final class ViewWithFragmentCImpl extends GarneBexApplication_HiltComponents.ViewWithFragmentC
            {
                private ViewWithFragmentCImpl(final View view) {
                }
            }
        }
        
        /**
         * Same two checks as the fragment-nested view builder, for views that belong to an
         * activity without a fragment.
         */
        private final class ViewCBuilder implements GarneBexApplication_HiltComponents.ViewC.Builder
        {
            private View view;
            
            @Override
            public ViewCBuilder view(final View view) {
                this.view = Preconditions.checkNotNull(view);
                return this;
            }
            
            @Override
            public GarneBexApplication_HiltComponents.ViewC build() {
                Preconditions.checkBuilderRequirement(this.view, View.class);
                return new ViewCImpl(this.view);
            }
        }
        
        private final class ViewCImpl extends GarneBexApplication_HiltComponents.ViewC
        {
            private ViewCImpl(final View view) {
            }
        }
    }
    
    /**
     * Needs no inputs, so build() can be called right away.
     */
    private final class ActivityRetainedCBuilder implements GarneBexApplication_HiltComponents.ActivityRetainedC.Builder
    {
        @Override
        public GarneBexApplication_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl();
        }
    }
    
    /**
     * Sits between the application and activity components and holds no state.
     */
    private final class ActivityRetainedCImpl extends GarneBexApplication_HiltComponents.ActivityRetainedC
    {
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder();
        }
        
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // A new lifecycle on every call, like every other object here; nothing listens to it.
            return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
        
        /**
         * activity() rejects null at once and build() throws if activity() was skipped; these are
         * the same two checks as in the other builders.
         */
        private final class ActivityCBuilder implements GarneBexApplication_HiltComponents.ActivityC.Builder
        {
            private Activity activity;
            
            @Override
            public ActivityCBuilder activity(final Activity activity) {
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }
            
            @Override
            public GarneBexApplication_HiltComponents.ActivityC build() {
                Preconditions.checkBuilderRequirement(this.activity, Activity.class);
                return new ActivityCImpl(this.activity);
            }
        }
    }
    
    /**
     * service() rejects null at once; build() throws IllegalStateException if service() was never
     * called.
     */
    private final class ServiceCBuilder implements GarneBexApplication_HiltComponents.ServiceC.Builder
    {
        private Service service;
        
        @Override
        public ServiceCBuilder service(final Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
        
        @Override
        public GarneBexApplication_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceCImpl(this.service);
        }
    }
    
    /**
     * Injects nothing; the service passed to the constructor is dropped.
     */
    private final class ServiceCImpl extends GarneBexApplication_HiltComponents.ServiceC
    {
        private ServiceCImpl(final Service service) {
        }
    }
    
    /**
     * Builds the root component and has no required inputs.
     */
    public static final class Builder
    {
        private Builder() {
        }
        
        /**
         * Rejects a null module but does not store the argument, so calling it has no effect on
         * the built component.
         */
        @Deprecated
        public Builder applicationContextModule(final ApplicationContextModule applicationContextModule) {
            Preconditions.checkNotNull(applicationContextModule);
            return this;
        }
        
        /**
         * Each call returns a new component; since components keep no fields, any two of them
         * behave the same.
         */
        public GarneBexApplication_HiltComponents.ApplicationC build() {
            return new DaggerGarneBexApplication_HiltComponents_ApplicationC();
        }
    }
}
