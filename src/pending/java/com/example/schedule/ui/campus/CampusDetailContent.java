/*
 * Replays one of two composables for Compose's restart scope, with both sharing generic Object
 * fields. The constructor used fixes kind: the CampusCrashRow constructor sets 0 and the
 * RedesignSkin constructor sets 1. invoke then casts each field back to the type that constructor
 * stored. Because the same field holds different types for each kind, a field read under the wrong
 * kind fails with ClassCastException.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.campus.CampusCrashRow;
import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.RedesignSkin;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampusDetailContent implements Function2 {

    // 0: crash row item, 1: notice list section.
    public final int kind;

    public final Object subject;

    public final String title;
    public final Object text;

    public final Object source;

    public final Function1 onTap;

    public final Object callback;

    public final Object site;

    public final int flags;

    public final int changed;

    /**
     * Crash-row form: the fields receive the two strings, two Function0s and two Function1s in
     * this slot order. The flags value becomes the normalized mask, and changed is passed through.
     */
    public CampusDetailContent(CampusCrashRow campusCrashRow, String str, String str2, Function0 function0, Function1 function1, Function1 function12, Function0 function02, int i, int i2) {
        this.kind = 0;
        this.subject = campusCrashRow;
        this.title = str;
        this.text = str2;
        this.source = function0;
        this.onTap = function1;
        this.callback = function12;
        this.site = function02;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Notice-section form: here flags holds a data value that is passed through as the section's
     * fourth argument, and changed is the mask that gets normalized. This is the reverse of the
     * crash-row form.
     */
    public CampusDetailContent(RedesignSkin redesignSkin, String str, List list, int i, NoticeSource noticeSource, DepartmentSite departmentSite, Map map, Function1 function1, int i2) {
        this.kind = 1;
        this.subject = redesignSkin;
        this.title = str;
        this.text = list;
        this.flags = i;
        this.source = noticeSource;
        this.site = departmentSite;
        this.callback = map;
        this.onTap = function1;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CampusCrashRow subject = (CampusCrashRow) this.subject;
                String debugContext = (String) this.title;
                String processName = (String) this.text;
                Function0 stopReason = (Function0) this.source;
                Function1 onRetry = (Function1) this.onTap;
                Function1 onBack = (Function1) this.callback;
                Function0 onDismiss = (Function0) this.site;
                // Kind 0 sets bit 0 on flags and normalizes it, then passes changed unaltered as
                // the final argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CampusAuditScreenKt.CrashRowItem(subject, debugContext, processName, stopReason, onRetry, onBack, onDismiss, (Composer) obj, i, this.changed);
                return Unit.INSTANCE;
            default:
                RedesignSkin skin = (RedesignSkin) this.subject;
                String obj3 = (String) this.title;
                List selected = (List) this.text;
                int scopeMask = this.flags;
                NoticeSource source = (NoticeSource) this.source;
                DepartmentSite primaryDeptSite = (DepartmentSite) this.site;
                Map mutedHosts = (Map) this.callback;
                Function1 onClick = (Function1) this.onTap;
                // Kind 1 normalizes changed instead, because flags here carries section data
                // rather than a mask.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NoticeDensityKt.noticeListSection(skin, obj3, selected, scopeMask, source, primaryDeptSite, mutedHosts, onClick, (Composer) obj, i2);
                return Unit.INSTANCE;
        }
    }
}
