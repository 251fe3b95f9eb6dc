package com.example.schedule.ui.settings;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.example.schedule.data.remote.ApiConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsActionLambda implements Function0 {
    // Selects the action: image pickers or sharing the app.
    public final int kind;
    /**
     * Holds a ManagedActivityResultLauncher for kinds 0 to 2 and a Context for every other kind; a
     * type that does not match fails the cast in invoke.
     */
    public final Object target;

    public SettingsActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ManagedActivityResultLauncher photoPicker = (ManagedActivityResultLauncher) this.target;
                photoPicker.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                ManagedActivityResultLauncher bgPicker = (ManagedActivityResultLauncher) this.target;
                bgPicker.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.target;
                launcher.launch("image/*");
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                // The share text puts fixed text around ApiConfig.getBaseUrl(), so the shared link
                // follows the configured base URL.
                String shareBody = "我在用「Schedule 课表」——湖南工学院学生的免费课表 App：课表 / 背单词 / 成绩 / 约自习，无广告无内购。\n下载：" + ApiConfig.getBaseUrl() + "/（微信里打开请点右上角 ··· 选浏览器）";
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", shareBody);
                // Wrapping the intent in a chooser shows the app picker on each share instead of
                // going straight to a default app.
                context.startActivity(Intent.createChooser(sendIntent, "分享 Schedule 课表"));
                return Unit.INSTANCE;
        }
    }
}
