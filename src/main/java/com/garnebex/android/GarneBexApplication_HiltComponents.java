/*
 * Declares the component tree Hilt builds for the app. ApplicationC is the root, with
 * ActivityRetainedC and ServiceC below it, ActivityC under the retained component, FragmentC and
 * ViewC under activities, and ViewWithFragmentC under fragments. Each builder module names one
 * child and binds that child's Builder to Hilt's builder interface, which is how a parent's
 * manager creates children. Each component implements the per-class injector interfaces that the
 * Hilt_ base classes cast it to, so a class left off the right list fails at that cast.
 */
package com.garnebex.android;

import com.garnebex.android.API.RetrofitModule;
import com.garnebex.android.DVR.DVRFragment_GeneratedInjector;
import com.garnebex.android.interfaces.BillingClientManagerModule;
import com.garnebex.android.interfaces.ChannelProviderModule;
import com.garnebex.android.interfaces.LoggerStorageModule;
import com.garnebex.android.interfaces.LoginManagerModule;
import com.garnebex.android.login.LoginActivity_GeneratedInjector;
import com.garnebex.android.purchases.PackageDetailsActivity_GeneratedInjector;
import com.garnebex.android.purchases.PurchasesFragment_GeneratedInjector;
import com.garnebex.android.settings.SettingsFragment_GeneratedInjector;
import com.garnebex.android.splash.Splash_GeneratedInjector;
import com.garnebex.android.splash.StartPurchases_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.DVRTVFragment_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.EpgFragment_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SettingsTVFragment_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsDetailsTV_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.SubscriptionsTVFragment_GeneratedInjector;
import com.garnebex.android.tv.programguidelibrary.tv.player.SupportPlayerTV_GeneratedInjector;
import com.garnebex.android.ui.main.liveTV.LiveTVFragment_GeneratedInjector;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import javax.inject.Singleton;

public final class GarneBexApplication_HiltComponents {
  /**
   * Serves only as a namespace for the nested types and is never instantiated.
   */
  private GarneBexApplication_HiltComponents() {
  }

  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this binding through ActivityComponentBuilderEntryPoint,
     * which ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed in ApplicationC, which makes ActivityRetainedC a direct child of the singleton root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityC, so each fragment component sits under an activity component and sees its
   * bindings, RetrofitModule's included.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed in ApplicationC, so services sit directly under the root and see no activity bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed in ActivityC, so a ViewC sees activity bindings but nothing installed in FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in FragmentC, so a ViewWithFragmentC sees the fragment's bindings as well as the
   * activity's.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The root, singleton-scoped component. ApplicationContextModule receives the application from
   * Hilt_GarneBexApplication's builder call. The two builder entry points let the
   * retained-activity and service managers ask for child builders. Implementing
   * GarneBexApplication_GeneratedInjector is what makes the cast in
   * Hilt_GarneBexApplication.onCreate hold.
   */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ApplicationContextModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements GarneBexApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Sits between the application and each activity. Its lifecycle module and entry point serve the
   * retained-component manager, and ActivityCBuilderModule lets it create ActivityC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    // Dagger supplies this builder's implementation, and the matching builder module binds it to
    // Hilt's builder type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity-scoped component holding the app's own modules, among them the billing, channel,
   * logger, login and Retrofit bindings. Those bindings reach activities, fragments and views but
   * not ApplicationC or ServiceC. It implements every activity injector cast by the Hilt_ activity
   * classes, and DefaultViewModelFactories.ActivityModule backs getActivityFactory.
   */
  @Subcomponent(
      modules = {
          BillingClientManagerModule.class,
          ChannelProviderModule.class,
          DefaultViewModelFactories.ActivityModule.class,
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          LoggerStorageModule.class,
          LoginManagerModule.class,
          RetrofitModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainTabActivity_GeneratedInjector,
      PackageDetailsActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      Splash_GeneratedInjector,
      StartPurchases_GeneratedInjector,
      MainTVActivity_GeneratedInjector,
      StartPurchasesTV_GeneratedInjector,
      SubscriptionsDetailsTV_GeneratedInjector,
      SupportPlayerTV_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Implements each fragment injector cast by the Hilt_ fragment classes, so DVRFragment,
   * PurchasesFragment and SettingsFragment are filled here.
   * DefaultViewModelFactories.FragmentModule backs getFragmentFactory.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements DVRFragment_GeneratedInjector,
      PurchasesFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SettingsTVFragment_GeneratedInjector,
      SubscriptionsTVFragment_GeneratedInjector,
      DVRTVFragment_GeneratedInjector,
      EpgFragment_GeneratedInjector,
      LiveTVFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so services see only root bindings.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
