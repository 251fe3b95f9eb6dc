/*
 * Produces one of several fixed values chosen by the integer kind given at construction:
 * configured OkHttp clients, address strings built from ApiConfig, theme and skin defaults for
 * composition locals, and snapshot state holders. Each invoke reruns the chosen branch, so
 * clients, EfficiencyOptions and state holders are new objects every time, while enum and constant
 * results are shared.
 */
package com.example.schedule.data.campus;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.example.schedule.data.remote.ApiConfig;
import com.example.schedule.data.schedlink.ScheduleLinkManager;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.theme.EfficiencyOptions;
import com.example.schedule.ui.theme.FontTheme;
import com.example.schedule.ui.theme.QuirkFreeKt;
import com.example.schedule.ui.theme.ScheduleSkin;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.theme.SkinSpecKt;
import com.example.schedule.ui.theme.TypeSpecKt;
import com.example.schedule.ui.vocab.VocabScreenKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Zero-argument supplier shared by several lazy values and composition-local defaults;
 * {@link #kind} selects which value is produced.
 */
public final class LazyValueSupplier implements Function0 {
  /**
   * Kinds 0 through 20 pick a case; any other value, including negatives, takes the default
   * branch.
   */
  public final int kind;

  public LazyValueSupplier(int kind) {
    this.kind = kind;
  }

  /**
   * Returns Object, so callers must cast to whatever type their kind produces, such as
   * OkHttpClient for kinds 0, 1 and 8.
   */
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          String tag = CampusCircleApiImpl.TAG;
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          // Calls a with 10 seconds and b with 15 seconds. The three client kinds differ only in
          // these two values: 10 and 15 for kind 0, 15 and 60 for kind 1, and 10 and 30 for kind
          // 8.
          builder.a(10L, unit);
          builder.b(15L, unit);
          return new OkHttpClient(builder);
        }
      case 1:
        {
          String tag = CampusCircleApiImpl.TAG;
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          builder.a(15L, unit);
          builder.b(60L, unit);
          return new OkHttpClient(builder);
        }
      case 2:
        return ApiConfig.resolve(ApiConfig.HOST_SOURCE);
      case 3:
        return ApiConfig.resolve(ApiConfig.SCHEME_SOURCE);
      case 4:
        // Reads SCHEME and HOST when invoke runs, so the result reflects whatever values they hold
        // at that moment.
        return androidx.compose.foundation.text.b.l((String) ApiConfig.SCHEME.getValue(), "://",
            (String) ApiConfig.HOST.getValue());
      case 5:
        // Kinds 5 to 7 share this shape: the value of ApiConfig.getBaseUrl() and a fixed path
        // suffix are passed to b.k, with one suffix per kind.
        return androidx.compose.foundation.text.b.k(ApiConfig.getBaseUrl(), "/apk/");
      case 6:
        return androidx.compose.foundation.text.b.k(ApiConfig.getBaseUrl(), "/apk-p/");
      case 7:
        return androidx.compose.foundation.text.b.k(ApiConfig.getBaseUrl(), "/campus/avatars");
      case 8:
        {
          String tag = ScheduleLinkManager.TAG;
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          builder.a(10L, unit);
          builder.b(30L, unit);
          return new OkHttpClient(builder);
        }
      case 9:
        {
          float spacing = ScoreScreenKt.ITEM_SPACING;
          return Unit.INSTANCE;
        }
      case 10:
        {
          StaticProvidableCompositionLocal local = QuirkFreeKt.LocalQuirkFree;
          return Boolean.FALSE;
        }
      case 11:
        {
          StaticProvidableCompositionLocal local = SkinSpecKt.LocalSkinSpec;
          return Boolean.FALSE;
        }
      case 12:
        {
          StaticProvidableCompositionLocal local = SkinSpecKt.LocalSkinSpec;
          // Builds a new EfficiencyOptions on every call, unlike the shared constants returned by
          // kinds 13 to 15.
          return new EfficiencyOptions();
        }
      case 13:
        {
          StaticProvidableCompositionLocal local = SkinSpecKt.LocalSkinSpec;
          return SkinSpec.DEFAULT;
        }
      case 14:
        {
          StaticProvidableCompositionLocal local = SkinSpecKt.LocalSkinSpec;
          return ScheduleSkin.MIST;
        }
      case 15:
        {
          StaticProvidableCompositionLocal local = TypeSpecKt.LocalTypeSpec;
          return FontTheme.SYSTEM;
        }
      case 16:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          // Kinds 16 and 17 each create a new holder seeded with the empty string, and no holder
          // is reused between calls.
          return SnapshotStateKt.h("");
        }
      case 17:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          return SnapshotStateKt.h("");
        }
      case 18:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          // Seeded with null, so code reading this holder must handle the case where no value is
          // set.
          return SnapshotStateKt.h(null);
        }
      case 19:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          // Kinds 19 and 20, and every unmatched kind, yield a new holder seeded with false.
          return SnapshotStateKt.h(Boolean.FALSE);
        }
      case 20:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          return SnapshotStateKt.h(Boolean.FALSE);
        }
      default:
        {
          int count = VocabScreenKt.DEFAULT_COUNT;
          return SnapshotStateKt.h(Boolean.FALSE);
        }
    }
  }
}
