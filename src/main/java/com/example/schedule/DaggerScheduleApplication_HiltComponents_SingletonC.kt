/*
 * Wires the app's object graph for Dagger Hilt. SingletonCImpl owns one lazily built instance of
 * each shared service, such as the database, settings, network clients, repositories and game
 * managers, and hands them out through integer-keyed SwitchingProvider objects. Builders for the
 * retained, activity, view model, fragment, view and service scopes check their required seed,
 * then create child implementations that keep references to their parents. A view model request
 * flows from the activity's InternalFactoryFactory through a fresh ViewModelCImpl, whose
 * class-name map picks a SwitchingProvider that calls the view model constructor with singleton
 * dependencies. Every provider field is assigned in an init block before any get() call can run.
 */
package com.example.schedule

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker

import com.example.schedule.data.campus.CampusCircleApiImpl
import com.example.schedule.data.campus.CampusCircleRepository
import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.db.SemesterDao
import com.example.schedule.data.di.DataStoreModule
import com.example.schedule.data.di.DatabaseModule
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.notice.NoticeIndexStore
import com.example.schedule.data.repo.CountdownRepository
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.repo.ExamRepository
import com.example.schedule.data.repo.MemoRepository
import com.example.schedule.data.schedlink.ScheduleLinkManager
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.data.sync.CourseSyncService
import com.example.schedule.data.sync.JwClient
import com.example.schedule.data.sync.QzJwClient
import com.example.schedule.data.tw.TwArticleRepository
import com.example.schedule.data.tw.TwAudio
import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwRepository
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.vocab.VocabExtras
import com.example.schedule.data.vocab.VocabRepository
import com.example.schedule.data.weather.WeatherRepository
import com.example.schedule.ui.MainViewModel
import com.example.schedule.ui.arcade.ArcadeApi
import com.example.schedule.ui.arcade.ArcadeGameManager
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.campus.CampusProfileViewModel
import com.example.schedule.ui.campus.CampusViewModel
import com.example.schedule.ui.detail.CourseDetailViewModel
import com.example.schedule.ui.edit.CourseEditViewModel
import com.example.schedule.ui.exam.ExamViewModel
import com.example.schedule.ui.export.CalendarExportViewModel
import com.example.schedule.ui.game.GomoApi
import com.example.schedule.ui.game.GomoGameManager
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.home.HomeViewModel
import com.example.schedule.ui.imports.ImportViewModel
import com.example.schedule.ui.liar.LiarApi
import com.example.schedule.ui.liar.LiarGameManager
import com.example.schedule.ui.liar.LiarViewModel
import com.example.schedule.ui.memo.MemoViewModel
import com.example.schedule.ui.notice.DeptNoticeViewModel
import com.example.schedule.ui.notice.NoticeDetailViewModel
import com.example.schedule.ui.notice.NoticeDownloadsViewModel
import com.example.schedule.ui.notice.NoticeViewModel
import com.example.schedule.ui.score.ScoreViewModel
import com.example.schedule.ui.settings.SettingsViewModel
import com.example.schedule.ui.share.FriendDetailViewModel
import com.example.schedule.ui.share.ShareViewModel
import com.example.schedule.ui.stats.StatsDetailViewModel
import com.example.schedule.ui.stats.StatsViewModel
import com.example.schedule.ui.anchor.TwArticlePracticeViewModel
import com.example.schedule.ui.anchor.TwArticlesViewModel
import com.example.schedule.ui.anchor.TwPracticeViewModel
import com.example.schedule.ui.anchor.TwViewModel
import com.example.schedule.ui.vocab.VocabHistoryViewModel
import com.example.schedule.ui.vocab.VocabViewModel
import com.example.schedule.ui.week.WeekScheduleViewModel
import com.example.schedule.vpn.EasyConnectTunnel
import com.example.schedule.vpn.VpnTunnel
import com.example.schedule.work.AutoSyncWorker_AssistedFactory
import com.example.schedule.work.ClassReminderWorker_AssistedFactory
import com.example.schedule.work.NoticeIndexWorker_AssistedFactory
import com.example.schedule.work.ReminderBootstrapWorker_AssistedFactory

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck

import java.util.Collections

/**
 * Holds the component types as nested classes. The outer class has no state of its own; each
 * nested implementation keeps references to its parent components instead.
 */
class DaggerScheduleApplication_HiltComponents_SingletonC {
  /**
   * Has no members. SingletonCImpl is created directly from its ApplicationContextModule
   * constructor argument.
   */
  class Builder

  /**
   * Collects the Activity for a new ActivityCImpl. The singleton and retained components come in
   * through the constructor, so every activity component built from one retained component points
   * at that same retained component.
   */
  class ActivityCBuilder(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    val retainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl
  ) : ScheduleApplication_HiltComponents.ActivityC.Builder {
    /**
     * Stays null until activity() is called, and build() rejects the builder while it is still
     * null.
     */
    var activity: Activity? = null

    /**
     * Checks the activity for null at once, throwing immediately, then returns the same builder so
     * calls can chain.
     */
    public override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming Activity if activity() was never
     * called. The stored activity is not passed on, so ActivityCImpl receives only its two parent
     * components.
     */
    public override fun build(): ActivityComponent {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, retainedCImpl)
    }
  }

  /**
   * Activity-level component that supplies the view model factory and the builders for fragment
   * and view components. It passes both parents down, so view models and fragments reach the same
   * singletons as the activity.
   */
  class ActivityCImpl(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    val retainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl
  ) : ScheduleApplication_HiltComponents.ActivityC() {
    /**
     * Self reference handed to FragmentCBuilder so that each fragment component points back at
     * this activity component.
     */
    val activityCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityCImpl =
        this

    /**
     * Pairs the set of injectable view model classes with a new ViewModelCBuilder. The factory
     * uses the keys to decide which classes it serves and uses the builder to make one
     * ViewModelCImpl per view model. Each call creates a new builder and a new key map.
     */
    public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            ViewModelCBuilder(singletonCImpl, retainedCImpl))

    /**
     * Returns a new builder on every call; nothing here is cached.
     */
    public override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, retainedCImpl)

    /**
     * Each fragment component receives this activity component, which lets FragmentCImpl reuse
     * this activity's view model factory.
     */
    public override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, retainedCImpl, activityCImpl)

    /**
     * Takes no parents, since ViewCImpl has no members that would need them.
     */
    public override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

    /**
     * The body is empty, so MainActivity receives no field values from this component.
     */
    public override fun injectMainActivity(mainActivity: MainActivity) {
    }

    /**
     * Builds a fresh map on each call, and the value true only marks that a class is present.
     * These 30 keys must stay in step with the 30 providers in ViewModelCImpl.getHiltViewModelMap,
     * or a listed class would have no provider behind it.
     */
    public override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      // The capacity of 30 equals the number of put calls that follow.
      val map = MapBuilder.newMapBuilder<String, Boolean>(30)
          .put("com.example.schedule.ui.arcade.ArcadeViewModel", true)
          .put("com.example.schedule.ui.export.CalendarExportViewModel", true)
          .put("com.example.schedule.ui.campus.CampusProfileViewModel", true)
          .put("com.example.schedule.ui.campus.CampusViewModel", true)
          .put("com.example.schedule.ui.detail.CourseDetailViewModel", true)
          .put("com.example.schedule.ui.edit.CourseEditViewModel", true)
          .put("com.example.schedule.ui.notice.DeptNoticeViewModel", true)
          .put("com.example.schedule.ui.exam.ExamViewModel", true)
          .put("com.example.schedule.ui.share.FriendDetailViewModel", true)
          .put("com.example.schedule.ui.game.GomoViewModel", true)
          .put("com.example.schedule.ui.home.HomeViewModel", true)
          .put("com.example.schedule.ui.imports.ImportViewModel", true)
          .put("com.example.schedule.ui.liar.LiarViewModel", true)
          .put("com.example.schedule.ui.MainViewModel", true)
          .put("com.example.schedule.ui.memo.MemoViewModel", true)
          .put("com.example.schedule.ui.notice.NoticeDetailViewModel", true)
          .put("com.example.schedule.ui.notice.NoticeDownloadsViewModel", true)
          .put("com.example.schedule.ui.notice.NoticeViewModel", true)
          .put("com.example.schedule.ui.score.ScoreViewModel", true)
          .put("com.example.schedule.ui.settings.SettingsViewModel", true)
          .put("com.example.schedule.ui.share.ShareViewModel", true)
          .put("com.example.schedule.ui.stats.StatsDetailViewModel", true)
          .put("com.example.schedule.ui.stats.StatsViewModel", true)
          .put("com.example.schedule.ui.anchor.TwArticlePracticeViewModel", true)
          .put("com.example.schedule.ui.anchor.TwArticlesViewModel", true)
          .put("com.example.schedule.ui.anchor.TwPracticeViewModel", true)
          .put("com.example.schedule.ui.anchor.TwViewModel", true)
          .put("com.example.schedule.ui.vocab.VocabHistoryViewModel", true)
          .put("com.example.schedule.ui.vocab.VocabViewModel", true)
          .put("com.example.schedule.ui.week.WeekScheduleViewModel", true)
          .build()
      // LazyClassKeyMap keeps the keys as class-name strings and matches a Class by its name at
      // lookup time, so none of these view model classes are loaded just to build the map.
      return LazyClassKeyMap.of(map)
    }

    object LazyClassKeyProvider {
      const val KEEP = 0
    }
  }

  /**
   * One instance is made per view model request and carries that request's SavedStateHandle. Its
   * providers build a new view model on every get() and take shared services from SingletonCImpl.
   */
  class ViewModelCImpl(
    private val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    private val activityRetainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    private val savedStateHandle: SavedStateHandle,
    viewModelLifecycle: ViewModelLifecycle
  ) : ScheduleApplication_HiltComponents.ViewModelC() {
    /**
     * Self reference handed to every SwitchingProvider so that the id cases can read
     * savedStateHandle.
     */
    private val viewModelCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ViewModelCImpl =
        this

    /**
     * Each provider field below is filled exactly once, in initialize or initialize2. Because the
     * fields are lateinit, reading one before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arcadeViewModelProvider: Provider<ArcadeViewModel>

    private lateinit var calendarExportViewModelProvider: Provider<CalendarExportViewModel>

    private lateinit var campusProfileViewModelProvider: Provider<CampusProfileViewModel>

    private lateinit var campusViewModelProvider: Provider<CampusViewModel>

    private lateinit var courseDetailViewModelProvider: Provider<CourseDetailViewModel>

    private lateinit var courseEditViewModelProvider: Provider<CourseEditViewModel>

    private lateinit var deptNoticeViewModelProvider: Provider<DeptNoticeViewModel>

    private lateinit var examViewModelProvider: Provider<ExamViewModel>

    private lateinit var friendDetailViewModelProvider: Provider<FriendDetailViewModel>

    private lateinit var gomoViewModelProvider: Provider<GomoViewModel>

    private lateinit var homeViewModelProvider: Provider<HomeViewModel>

    private lateinit var importViewModelProvider: Provider<ImportViewModel>

    private lateinit var liarViewModelProvider: Provider<LiarViewModel>

    private lateinit var mainViewModelProvider: Provider<MainViewModel>

    private lateinit var memoViewModelProvider: Provider<MemoViewModel>

    private lateinit var noticeDetailViewModelProvider: Provider<NoticeDetailViewModel>

    private lateinit var noticeDownloadsViewModelProvider: Provider<NoticeDownloadsViewModel>

    private lateinit var noticeViewModelProvider: Provider<NoticeViewModel>

    private lateinit var scoreViewModelProvider: Provider<ScoreViewModel>

    private lateinit var settingsViewModelProvider: Provider<SettingsViewModel>

    private lateinit var shareViewModelProvider: Provider<ShareViewModel>

    private lateinit var statsDetailViewModelProvider: Provider<StatsDetailViewModel>

    private lateinit var statsViewModelProvider: Provider<StatsViewModel>

    private lateinit var twArticlePracticeViewModelProvider: Provider<TwArticlePracticeViewModel>

    private lateinit var twArticlesViewModelProvider: Provider<TwArticlesViewModel>

    private lateinit var twPracticeViewModelProvider: Provider<TwPracticeViewModel>

    private lateinit var twViewModelProvider: Provider<TwViewModel>

    private lateinit var vocabHistoryViewModelProvider: Provider<VocabHistoryViewModel>

    private lateinit var vocabViewModelProvider: Provider<VocabViewModel>

    private lateinit var weekScheduleViewModelProvider: Provider<WeekScheduleViewModel>

    /**
     * Both calls run in the constructor, so all 30 provider fields are set before
     * getHiltViewModelMap can read them.
     */
    init {
      initialize(savedStateHandle, viewModelLifecycle)
      initialize2(savedStateHandle, viewModelLifecycle)
    }

    /**
     * Assigns ids 0 to 24. Each id must equal the case in SwitchingProvider.get that builds the
     * matching view model; for example, homeViewModelProvider gets id 10, and case 10 constructs
     * HomeViewModel.
     */
    private fun initialize(savedStateHandle: SavedStateHandle,
        viewModelLifecycle: ViewModelLifecycle) {
      this.arcadeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 0)
      this.calendarExportViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 1)
      this.campusProfileViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 2)
      this.campusViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 3)
      this.courseDetailViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 4)
      this.courseEditViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 5)
      this.deptNoticeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 6)
      this.examViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 7)
      this.friendDetailViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 8)
      this.gomoViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 9)
      this.homeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 10)
      this.importViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 11)
      this.liarViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 12)
      this.mainViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 13)
      this.memoViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 14)
      this.noticeDetailViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 15)
      this.noticeDownloadsViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 16)
      this.noticeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 17)
      this.scoreViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 18)
      this.settingsViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 19)
      this.shareViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 20)
      this.statsDetailViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 21)
      this.statsViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 22)
      this.twArticlePracticeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 23)
      this.twArticlesViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 24)
    }

    /**
     * Assigns the remaining ids, 25 to 29, so that across the two methods each id from 0 to 29 is
     * used exactly once.
     */
    private fun initialize2(savedStateHandle: SavedStateHandle,
        viewModelLifecycle: ViewModelLifecycle) {
      this.twPracticeViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 25)
      this.twViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 26)
      this.vocabHistoryViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 27)
      this.vocabViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 28)
      this.weekScheduleViewModelProvider = SwitchingProvider(singletonCImpl, viewModelCImpl, 29)
    }

    /**
     * Maps each view model class name to its provider, using the same 30 keys in the same order as
     * getViewModelKeys. The values are plain SwitchingProviders with no caching, so every get()
     * builds a new instance; keeping one instance per screen is up to the code that stores the
     * view model.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      val map = MapBuilder.newMapBuilder<String, Any>(30)
          .put("com.example.schedule.ui.arcade.ArcadeViewModel", arcadeViewModelProvider)
          .put("com.example.schedule.ui.export.CalendarExportViewModel", calendarExportViewModelProvider)
          .put("com.example.schedule.ui.campus.CampusProfileViewModel", campusProfileViewModelProvider)
          .put("com.example.schedule.ui.campus.CampusViewModel", campusViewModelProvider)
          .put("com.example.schedule.ui.detail.CourseDetailViewModel", courseDetailViewModelProvider)
          .put("com.example.schedule.ui.edit.CourseEditViewModel", courseEditViewModelProvider)
          .put("com.example.schedule.ui.notice.DeptNoticeViewModel", deptNoticeViewModelProvider)
          .put("com.example.schedule.ui.exam.ExamViewModel", examViewModelProvider)
          .put("com.example.schedule.ui.share.FriendDetailViewModel", friendDetailViewModelProvider)
          .put("com.example.schedule.ui.game.GomoViewModel", gomoViewModelProvider)
          .put("com.example.schedule.ui.home.HomeViewModel", homeViewModelProvider)
          .put("com.example.schedule.ui.imports.ImportViewModel", importViewModelProvider)
          .put("com.example.schedule.ui.liar.LiarViewModel", liarViewModelProvider)
          .put("com.example.schedule.ui.MainViewModel", mainViewModelProvider)
          .put("com.example.schedule.ui.memo.MemoViewModel", memoViewModelProvider)
          .put("com.example.schedule.ui.notice.NoticeDetailViewModel", noticeDetailViewModelProvider)
          .put("com.example.schedule.ui.notice.NoticeDownloadsViewModel", noticeDownloadsViewModelProvider)
          .put("com.example.schedule.ui.notice.NoticeViewModel", noticeViewModelProvider)
          .put("com.example.schedule.ui.score.ScoreViewModel", scoreViewModelProvider)
          .put("com.example.schedule.ui.settings.SettingsViewModel", settingsViewModelProvider)
          .put("com.example.schedule.ui.share.ShareViewModel", shareViewModelProvider)
          .put("com.example.schedule.ui.stats.StatsDetailViewModel", statsDetailViewModelProvider)
          .put("com.example.schedule.ui.stats.StatsViewModel", statsViewModelProvider)
          .put("com.example.schedule.ui.anchor.TwArticlePracticeViewModel", twArticlePracticeViewModelProvider)
          .put("com.example.schedule.ui.anchor.TwArticlesViewModel", twArticlesViewModelProvider)
          .put("com.example.schedule.ui.anchor.TwPracticeViewModel", twPracticeViewModelProvider)
          .put("com.example.schedule.ui.anchor.TwViewModel", twViewModelProvider)
          .put("com.example.schedule.ui.vocab.VocabHistoryViewModel", vocabHistoryViewModelProvider)
          .put("com.example.schedule.ui.vocab.VocabViewModel", vocabViewModelProvider)
          .put("com.example.schedule.ui.week.WeekScheduleViewModel", weekScheduleViewModelProvider)
          .build()
      // The cast only changes the declared value type. Each value is a Provider of some ViewModel
      // subclass, so reading it as Provider<ViewModel> holds at runtime.
      return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    /**
     * Returns an empty map, so no view model class is offered for assisted creation.
     */
    public override
        fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = Collections.emptyMap()

    /**
     * Builds one view model per get() by switching on id. It keeps the singleton component for
     * shared services and the view model component for the SavedStateHandle.
     */
    class SwitchingProvider<T : Any>(
      val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
      val viewModelCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ViewModelCImpl,
      val id: Int
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      public override fun `get`(): T {
        // Any id outside 0 to 29 reaches the else branch and throws an AssertionError carrying
        // that id.
        when (id) {
          // ArcadeViewModel always gets the same ArcadeGameManager and ArcadeApi, because both
          // singleton providers cache the instance made by their first call.
          0 -> return ArcadeViewModel(singletonCImpl.arcadeGameManagerProvider.get(),
              singletonCImpl.arcadeApiProvider.get()) as T

          1 -> return CalendarExportViewModel(singletonCImpl.examRepositoryProvider.get()) as T

          2 -> return CampusProfileViewModel(singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.campusCircleRepositoryProvider.get(), singletonCImpl.qzJwClientProvider.get())
              as T

          3 -> return CampusViewModel(singletonCImpl.campusCircleRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          // View models that take savedStateHandle, like this one, read the handle of the
          // ViewModelCImpl that created them, so two separate requests never share a handle.
          4 -> return CourseDetailViewModel(viewModelCImpl.savedStateHandle,
              singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.memoRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          5 -> return CourseEditViewModel(viewModelCImpl.savedStateHandle,
              singletonCImpl.courseRepositoryProvider.get()) as T

          // HnitNoticeRepository is constructed here with no arguments and is not cached. As a
          // result, each DeptNoticeViewModel, NoticeDetailViewModel and NoticeViewModel, as well
          // as the NoticeIndexStore singleton, holds its own separate instance.
          6 -> return DeptNoticeViewModel(HnitNoticeRepository(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          7 -> return ExamViewModel(singletonCImpl.examRepositoryProvider.get()) as T

          // DAOs are read from the singleton AppDatabase each time a view model is built.
          // checkNotNullFromProvides throws NullPointerException if the DAO method returned null,
          // rather than passing null into the view model.
          8 -> return FriendDetailViewModel(viewModelCImpl.savedStateHandle,
              Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().sharedScheduleDao()),
              singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          9 -> return GomoViewModel(singletonCImpl.gomoGameManagerProvider.get(),
              singletonCImpl.gomoApiProvider.get()) as T

          10 -> return HomeViewModel(singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.countdownRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.weatherRepositoryProvider.get(),
              singletonCImpl.funnyQuoteRepositoryProvider.get()) as T

          // Takes the VpnTunnel from easyConnectTunnelProvider, which is also the tunnel held by
          // CourseSyncService and JwClient, so all three work with one tunnel instance.
          11 -> return ImportViewModel(singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.easyConnectTunnelProvider.get(), singletonCImpl.courseSyncServiceProvider.get(),
              singletonCImpl.qzJwClientProvider.get(), SingletonCImpl.semesterDao(singletonCImpl)) as T

          12 -> return LiarViewModel(singletonCImpl.liarGameManagerProvider.get()) as T

          13 -> return MainViewModel(singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.weatherRepositoryProvider.get(),
              singletonCImpl.funnyQuoteRepositoryProvider.get(),
              singletonCImpl.campusCircleRepositoryProvider.get(), singletonCImpl.qzJwClientProvider.get())
              as T

          14 -> return MemoViewModel(singletonCImpl.memoRepositoryProvider.get()) as T

          15 -> return NoticeDetailViewModel(HnitNoticeRepository(),
              singletonCImpl.noticeDownloadStoreProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          // provideContext returns the application context held by applicationContextModule, so
          // every view model that asks for a Context receives that same object.
          16 -> return NoticeDownloadsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.noticeDownloadStoreProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          17 -> return NoticeViewModel(HnitNoticeRepository(),
              Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().noticeIndexDao()),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          18 -> return ScoreViewModel(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().scoreDao()),
              singletonCImpl.qzJwClientProvider.get(), singletonCImpl.settingsRepositoryProvider.get())
              as T

          // Takes six dependencies, including the same GomoApi singleton that GomoViewModel,
          // LiarApi and GomoGameManager use.
          19 -> return SettingsViewModel(singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.qzJwClientProvider.get(), singletonCImpl.cloudSyncManagerProvider.get(),
              singletonCImpl.scheduleLinkManagerProvider.get(), singletonCImpl.gomoApiProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          20 -> return ShareViewModel(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().sharedScheduleDao()),
              singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.cloudSyncManagerProvider.get()) as T

          21 -> return StatsDetailViewModel(viewModelCImpl.savedStateHandle,
              singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(),
              SingletonCImpl.semesterDao(singletonCImpl)) as T

          22 -> return StatsViewModel(singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get(), SingletonCImpl.semesterDao(singletonCImpl)) as T

          23 -> return TwArticlePracticeViewModel(singletonCImpl.twArticleRepositoryProvider.get(),
              singletonCImpl.twAudioProvider.get(), singletonCImpl.twSettingsProvider.get(),
              viewModelCImpl.savedStateHandle) as T

          24 -> return TwArticlesViewModel(singletonCImpl.twArticleRepositoryProvider.get()) as T

          25 -> return TwPracticeViewModel(singletonCImpl.twRepositoryProvider.get(),
              singletonCImpl.twBookStoreProvider.get(), singletonCImpl.twSettingsProvider.get(),
              singletonCImpl.twAudioProvider.get(), viewModelCImpl.savedStateHandle) as T

          26 -> return TwViewModel(singletonCImpl.twRepositoryProvider.get(),
              singletonCImpl.twBookStoreProvider.get(), singletonCImpl.twSettingsProvider.get(),
              singletonCImpl.twAudioProvider.get()) as T

          27 -> return VocabHistoryViewModel(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().vocabDao()),
              singletonCImpl.vocabRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get())
              as T

          // VocabViewModel is the only view model here built with provideApplication, which passes
          // the Application object itself rather than a plain Context.
          28 -> return VocabViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
              viewModelCImpl.savedStateHandle, singletonCImpl.vocabRepositoryProvider.get(),
              Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().vocabDao()),
              singletonCImpl.settingsRepositoryProvider.get(),
              singletonCImpl.vocabExtrasProvider.get()) as T

          29 -> return WeekScheduleViewModel(singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get(), SingletonCImpl.semesterDao(singletonCImpl))
              as T

          else -> throw AssertionError(id)
        }
      }
    }

    object LazyClassKeyProvider {
      const val KEEP = 0
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build(). The holder is only checked there; the new
   * ActivityRetainedCImpl keeps just the singleton component.
   */
  class ActivityRetainedCBuilder(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
  ) : ScheduleApplication_HiltComponents.ActivityRetainedC.Builder {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    public override
        fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
      return this
    }

    public override fun build(): ActivityRetainedComponent {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Component that survives configuration changes of one activity. It owns a single
   * ActivityRetainedLifecycle and builds activity components that all point back at it.
   */
  class ActivityRetainedCImpl(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
  ) : ScheduleApplication_HiltComponents.ActivityRetainedC() {
    val activityRetainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl =
        this

    /**
     * Assigned in init. The DoubleCheck wrapper makes every get() return the lifecycle object
     * created by the first call.
     */
    val activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

    init {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider())
    }

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        activityRetainedLifecycleProvider.get()

    public override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Has a single case. Because id is fixed at 0, get() always takes the first branch and calls
     * provideActivityRetainedLifecycle.
     */
    class SwitchingProvider<T : Any> : Provider<T> {
      val id: Int = 0

      @Suppress("UNCHECKED_CAST")
      public override fun `get`(): T {
        when (id) {
          0 -> return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
              as T

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Carries all three parent components into FragmentCImpl. The fragment itself is only checked
   * for presence in build().
   */
  class FragmentCBuilder(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    val retainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    val activityCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityCImpl
  ) : ScheduleApplication_HiltComponents.FragmentC.Builder {
    var fragment: Fragment? = null

    public override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    public override fun build(): FragmentComponent {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, retainedCImpl, activityCImpl)
    }
  }

  /**
   * Fragment component. The singleton and retained parents arrive as plain constructor parameters
   * and are not kept; only the activity component is stored.
   */
  class FragmentCImpl(
    singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    retainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl,
    val activityCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityCImpl
  ) : ScheduleApplication_HiltComponents.FragmentC() {
    /**
     * Delegates to the activity component, so a fragment's view models use the same key set and
     * builder parents as its activity's view models.
     */
    public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    /**
     * Returns a new builder on each call; the ViewWithFragmentCImpl it builds has no members.
     */
    public override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder()
  }

  /**
   * Follows the same pattern as the other builders: view() stores a non-null View, build() throws
   * IllegalStateException if it was never set, and ViewCImpl does not receive it.
   */
  class ViewCBuilder : ScheduleApplication_HiltComponents.ViewC.Builder {
    var view: View? = null

    public override fun view(view: View): ViewComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): ViewComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewCImpl()
    }
  }

  class ViewCImpl : ScheduleApplication_HiltComponents.ViewC()

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle before build(). Each setter rejects
   * null immediately, and build() rejects either one if it is missing.
   */
  class ViewModelCBuilder(
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
    val retainedCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.ActivityRetainedCImpl
  ) : ScheduleApplication_HiltComponents.ViewModelC.Builder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    public override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
      return this
    }

    public override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelComponentBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    public override fun build(): ViewModelComponent {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      // These non-null assertions cannot fail, because the two checks above throw whenever either
      // field is still null.
      return ViewModelCImpl(singletonCImpl, retainedCImpl, savedStateHandle!!, viewModelLifecycle!!)
    }
  }

  /**
   * view() stores a non-null View and build() throws if none was set; the resulting
   * ViewWithFragmentCImpl does not receive the view.
   */
  class ViewWithFragmentCBuilder : ScheduleApplication_HiltComponents.ViewWithFragmentC.Builder {
    var view: View? = null

    public override fun view(view: View): ViewWithFragmentComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): ViewWithFragmentComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewWithFragmentCImpl()
    }
  }

  class ViewWithFragmentCImpl : ScheduleApplication_HiltComponents.ViewWithFragmentC()

  /**
   * Root component, one per application. Each DoubleCheck-wrapped service is created once, and
   * every child component reaches it through this object.
   */
  class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule
  ) : ScheduleApplication_HiltComponents.SingletonC() {
    val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl =
        this

    /**
     * Each provider field below is assigned in init and never reassigned. Callers must call get()
     * on the field rather than making a new SwitchingProvider, or they bypass the caching and get
     * a second instance.
     */
    val provideSettingsDataStoreProvider: Provider<DataStore<Preferences>>

    val qzJwClientProvider: Provider<QzJwClient>

    val settingsRepositoryProvider: Provider<SettingsRepository>

    val provideAppDatabaseProvider: Provider<AppDatabase>

    val courseRepositoryProvider: Provider<CourseRepository>

    /**
     * The worker assisted factories are wrapped in SingleCheck, which caches the first result
     * without locking. If two threads call get() at the same moment, each may build its own
     * factory object.
     */
    val autoSyncWorker_AssistedFactoryProvider: Provider<AutoSyncWorker_AssistedFactory>

    val classReminderWorker_AssistedFactoryProvider:
        Provider<ClassReminderWorker_AssistedFactory>

    /**
     * Holds the NoticeIndexStore built by id 8. NoticeIndexWorkerFactoryImpl reads this field for
     * every worker it creates.
     */
    val categoryCursorStoreProvider: Provider<NoticeIndexStore>

    val noticeIndexWorker_AssistedFactoryProvider:
        Provider<NoticeIndexWorker_AssistedFactory>

    val reminderBootstrapWorker_AssistedFactoryProvider:
        Provider<ReminderBootstrapWorker_AssistedFactory>

    val scheduleLinkManagerProvider: Provider<ScheduleLinkManager>

    val arcadeGameManagerProvider: Provider<ArcadeGameManager>

    val arcadeApiProvider: Provider<ArcadeApi>

    val gomoGameManagerProvider: Provider<GomoGameManager>

    val gomoApiProvider: Provider<GomoApi>

    val examRepositoryProvider: Provider<ExamRepository>

    val campusCircleRepositoryProvider: Provider<CampusCircleRepository>

    val campusCircleApiImplProvider: Provider<CampusCircleApiImpl>

    val cloudSyncManagerProvider: Provider<CloudSyncManager>

    val memoRepositoryProvider: Provider<MemoRepository>

    val countdownRepositoryProvider: Provider<CountdownRepository>

    val weatherRepositoryProvider: Provider<WeatherRepository>

    val funnyQuoteRepositoryProvider: Provider<FunnyQuoteRepository>

    /**
     * Declared as VpnTunnel, so consumers depend on that type while id 23 supplies the concrete
     * tunnel class.
     */
    val easyConnectTunnelProvider: Provider<VpnTunnel>

    val jwClientProvider: Provider<JwClient>

    val courseSyncServiceProvider: Provider<CourseSyncService>

    val liarGameManagerProvider: Provider<LiarGameManager>

    val liarApiProvider: Provider<LiarApi>

    val noticeDownloadStoreProvider: Provider<NoticeDownloadStore>

    val twArticleRepositoryProvider: Provider<TwArticleRepository>

    val twAudioProvider: Provider<TwAudio>

    val vocabRepositoryProvider: Provider<VocabRepository>

    val twSettingsProvider: Provider<TwSettings>

    val twRepositoryProvider: Provider<TwRepository>

    val twBookStoreProvider: Provider<TwBookStore>

    val vocabExtrasProvider: Provider<VocabExtras>

    /**
     * The assignment order here does not affect construction. Each SwitchingProvider reads other
     * fields only when its get() runs, and no get() happens inside this block. For example,
     * settingsRepositoryProvider (id 1) is assigned after provideSettingsDataStoreProvider (id 2),
     * but either order would work, because id 1 fetches the data store only on its first get().
     */
    init {
      this.provideSettingsDataStoreProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 2))
      this.settingsRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 1))
      this.provideAppDatabaseProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 4))
      this.courseRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 3))
      this.qzJwClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 5))
      this.autoSyncWorker_AssistedFactoryProvider = SingleCheck.provider(SwitchingProvider(singletonCImpl, 0))
      this.classReminderWorker_AssistedFactoryProvider = SingleCheck.provider(SwitchingProvider(singletonCImpl, 6))
      this.categoryCursorStoreProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 8))
      this.noticeIndexWorker_AssistedFactoryProvider = SingleCheck.provider(SwitchingProvider(singletonCImpl, 7))
      this.reminderBootstrapWorker_AssistedFactoryProvider = SingleCheck.provider(SwitchingProvider(singletonCImpl, 9))
      this.scheduleLinkManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 10))
      this.arcadeApiProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 12))
      this.gomoApiProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 14))
      this.gomoGameManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 13))
      this.arcadeGameManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 11))
      this.examRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 15))
      this.cloudSyncManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 18))
      this.campusCircleApiImplProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 17))
      this.campusCircleRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 16))
      this.memoRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 19))
      this.countdownRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 20))
      this.weatherRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 21))
      this.funnyQuoteRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 22))
      this.easyConnectTunnelProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 23))
      this.jwClientProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 25))
      this.courseSyncServiceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 24))
      this.liarApiProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 27))
      this.liarGameManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 26))
      this.noticeDownloadStoreProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 28))
      this.twArticleRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 29))
      this.vocabRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 31))
      this.twAudioProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 30))
      this.twSettingsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 32))
      this.twBookStoreProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 34))
      this.twRepositoryProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 33))
      this.vocabExtrasProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 35))
    }

    /**
     * Builds the worker factory map, keyed by worker class name, and sets the two application
     * fields. The map has 4 entries, matching the builder's capacity.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun injectApplication(scheduleApplication: ScheduleApplication) {
      val workerFactories = MapBuilder.newMapBuilder<String, Any>(4)
          .put("com.example.schedule.work.AutoSyncWorker", autoSyncWorker_AssistedFactoryProvider)
          .put("com.example.schedule.work.ClassReminderWorker", classReminderWorker_AssistedFactoryProvider)
          .put("com.example.schedule.work.NoticeIndexWorker", noticeIndexWorker_AssistedFactoryProvider)
          .put("com.example.schedule.work.ReminderBootstrapWorker", reminderBootstrapWorker_AssistedFactoryProvider)
          .build()
      // HiltWorkerFactory looks up a worker by its class name in this map and calls the matching
      // assisted factory's create. A worker class missing from the map finds no factory here.
      scheduleApplication.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories
          as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
      // This get() builds the graph behind ScheduleLinkManager right away. Id 10 asks for the
      // database (id 4) and the settings repository (id 1), and id 1 in turn opens the settings
      // data store (id 2).
      scheduleApplication.schedLinkManager = scheduleLinkManagerProvider.get()
    }

    /**
     * An empty set means the fragment-context option is not set, so Hilt keeps its default
     * behavior.
     */
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

    /**
     * Returns a new builder on each call, bound to this singleton component.
     */
    public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * Returns the same cached AppDatabase that every DAO lookup here uses, for callers outside
     * constructor injection.
     */
    public override val appDatabase: AppDatabase get() = provideAppDatabaseProvider.get()

    public override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder()

    /**
     * Returns the single SettingsRepository instance that the view models and workers also
     * receive.
     */
    public override val settingsRepository: SettingsRepository get() = settingsRepositoryProvider.get()

    companion object {
      // Shared helper for the view models and AutoSyncWorkerFactoryImpl that need a SemesterDao.
      // It reads the DAO from the cached database on each call and throws NullPointerException if
      // the DAO method returns null.
      @JvmStatic
      fun semesterDao(impl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl): SemesterDao =
          Preconditions.checkNotNullFromProvides(impl.provideAppDatabaseProvider.get().semesterDao())
    }

    /**
     * Builds the singleton services by id. In init, each instance is wrapped by DoubleCheck or
     * SingleCheck, so get() here normally runs only once per id.
     */
    class SwitchingProvider<T : Any>(
      val singletonCImpl: DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl,
      val id: Int
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      public override fun `get`(): T {
        // Any id outside 0 to 35 throws an AssertionError. Dependencies are fetched through the
        // cached fields; for example, id 3 asks provideAppDatabaseProvider for the database and
        // reuses it rather than opening a second one.
        when (id) {
          // Worker factories receive this SwitchingProvider itself, so they can reach
          // singletonCImpl later, when WorkManager asks for a worker.
          0 -> return AutoSyncWorkerFactoryImpl(this) as T

          1 -> return SettingsRepository(singletonCImpl.provideSettingsDataStoreProvider.get())
              as T

          // checkNotNullFromProvides throws NullPointerException if provideSettingsDataStore
          // returns null. This one data store is then shared by SettingsRepository,
          // NoticeDownloadStore and TwSettings.
          2 -> return Preconditions.checkNotNullFromProvides(DataStoreModule.provideSettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)))
              as T

          3 -> return CourseRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().courseDao()))
              as T

          // The single AppDatabase. Ids 3, 8, 10, 15, 19, 20, 29 and 33, and many of the view
          // model cases, all reach it through provideAppDatabaseProvider.
          4 -> return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)))
              as T

          5 -> return QzJwClient() as T

          6 -> return ClassReminderWorkerFactoryImpl(this) as T

          7 -> return NoticeIndexWorkerFactoryImpl(this) as T

          // Builds the NoticeIndexStore with its own HnitNoticeRepository, separate from the
          // instances the notice view models create.
          8 -> return NoticeIndexStore(HnitNoticeRepository(),
              Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().noticeIndexDao())) as T

          9 -> return ReminderBootstrapWorkerFactoryImpl(this) as T

          10 -> return ScheduleLinkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.settingsRepositoryProvider.get())
              as T

          // ArcadeGameManager and LiarGameManager (id 26) both receive the cached GomoGameManager,
          // so they share one instance with GomoViewModel.
          11 -> return ArcadeGameManager(singletonCImpl.arcadeApiProvider.get(),
              singletonCImpl.gomoGameManagerProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          12 -> return ArcadeApi() as T

          13 -> return GomoGameManager(singletonCImpl.gomoApiProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          14 -> return GomoApi() as T

          15 -> return ExamRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().examDao())) as T

          // CampusCircleRepository depends on CampusCircleApiImpl (id 17), which depends on
          // CloudSyncManager (id 18). The first get() here builds that whole chain once.
          16 -> return CampusCircleRepository(singletonCImpl.campusCircleApiImplProvider.get()) as T

          17 -> return CampusCircleApiImpl(singletonCImpl.cloudSyncManagerProvider.get()) as T

          18 -> return CloudSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          19 -> return MemoRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().memoDao()))
              as T

          20 -> return CountdownRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().countdownDao()))
              as T

          21 -> return WeatherRepository() as T

          22 -> return FunnyQuoteRepository() as T

          23 -> return EasyConnectTunnel() as T

          // CourseSyncService and JwClient (id 25) both call easyConnectTunnelProvider.get(), so
          // the service and its client share one tunnel.
          24 -> return CourseSyncService(singletonCImpl.easyConnectTunnelProvider.get(),
              singletonCImpl.jwClientProvider.get(), singletonCImpl.courseRepositoryProvider.get(),
              singletonCImpl.settingsRepositoryProvider.get()) as T

          25 -> return JwClient(singletonCImpl.easyConnectTunnelProvider.get()) as T

          26 -> return LiarGameManager(singletonCImpl.liarApiProvider.get(),
              singletonCImpl.gomoGameManagerProvider.get()) as T

          27 -> return LiarApi(singletonCImpl.gomoApiProvider.get()) as T

          28 -> return NoticeDownloadStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.provideSettingsDataStoreProvider.get()) as T

          29 -> return TwArticleRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().twDao()),
              singletonCImpl.provideAppDatabaseProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          // TwAudio uses the VocabRepository singleton (id 31), the same instance that
          // VocabViewModel and VocabHistoryViewModel receive.
          30 -> return TwAudio(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.vocabRepositoryProvider.get()) as T

          31 -> return VocabRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          32 -> return TwSettings(singletonCImpl.provideSettingsDataStoreProvider.get()) as T

          // TwRepository takes the database twice, once as its twDao and once whole, along with
          // the cached TwBookStore and TwSettings. TwPracticeViewModel and TwViewModel receive
          // these same book store and settings objects.
          33 -> return TwRepository(Preconditions.checkNotNullFromProvides(singletonCImpl.provideAppDatabaseProvider.get().twDao()),
              singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.twBookStoreProvider.get(),
              singletonCImpl.twSettingsProvider.get()) as T

          34 -> return TwBookStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          35 -> return VocabExtras(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
              as T

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * service() stores a non-null Service and build() throws if it was never set; ServiceCImpl is
   * created without it.
   */
  class ServiceCBuilder : ScheduleApplication_HiltComponents.ServiceC.Builder {
    var service: Service? = null

    public override fun service(service: Service): ServiceComponentBuilder {
      this.service = Preconditions.checkNotNull(service)
      return this
    }

    public override fun build(): ServiceComponent {
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      return ServiceCImpl()
    }
  }

  class ServiceCImpl : ScheduleApplication_HiltComponents.ServiceC()
}
