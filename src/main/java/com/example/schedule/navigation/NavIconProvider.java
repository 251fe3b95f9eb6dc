/*
 * Supplies values on demand, chosen by kind. Kind 0 resets the PageCanvas colour and returns Unit.
 * Kind 1 builds a spoked outline with a circle at its centre as a Path. The remaining kinds parse
 * star outlines from fixed starPath arguments. Each call recomputes its result, so a caller that
 * wants to reuse one must cache it.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;

import com.example.schedule.ui.theme.PageCanvas;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NavIconProvider implements Function0 {
    /**
     * 0, 1 and 2 select their own branch; every other value builds the four-argument-count star in
     * the default branch.
     */
    public final int kind;

    public NavIconProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    List tabs = AppNavHostKt.getTabItems();
                    MutableState colorState = PageCanvas.INSTANCE.getColorState();
                    // Side effect only: the colour change is the point of this branch, and the
                    // Unit return carries nothing.
                    PageCanvas.INSTANCE.setColor(ColorKt.Color(0xFFFFFFFF));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CssBezier easing = CandyNavIconsKt.getEaseIn();
                    // Eight spokes, each outlined by four points rotated around the 24x24 centre.
                    ArrayList list = new ArrayList<>(32);
                    // The angle steps by 45 degrees, giving spokes at 0, 45, 90 and on up to 315
                    // degrees.
                    for (int i = 0; i < 8; i++) {
                        float angle = i * 360.0F / 8;
                        Pair[] pairs = new Pair[4];
                        // Each pair is an angular offset in degrees and a radius. The base points
                        // at ±13 degrees and radius 8.1 sit inside the tips at ±8 degrees and
                        // radius 10.2, so each spoke narrows outward.
                        Float f1 = -13.0F;
                        Float f2 = 8.1F;
                        pairs[0] = new Pair<>(f1, f2);
                        Float f3 = -8.0F;
                        Float f4 = 10.2F;
                        pairs[1] = new Pair<>(f3, f4);
                        Float f5 = 8.0F;
                        Float f6 = 10.2F;
                        pairs[2] = new Pair<>(f5, f6);
                        Float f7 = 13.0F;
                        Float f8 = 8.1F;
                        pairs[3] = new Pair<>(f7, f8);
                        for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
                            float offset = ((Number) pair.getFirst()).floatValue();
                            float radius = ((Number) pair.getSecond()).floatValue();
                            // Subtracting 90 makes angle 0 point straight up. Example for i=0 and
                            // the first pair: -103 degrees gives cos ≈ -0.225 and sin ≈ -0.974, so
                            // the point is about (10.18, 4.11) before formatCoord.
                            double toRadians = Math.toRadians(offset + angle - 90.0F);
                            list.add(CandyNavIconsKt.formatTwoDecimals((float) Math.cos(toRadians) * radius + 12.0F) + " "
                                    + CandyNavIconsKt.formatTwoDecimals(radius * (float) Math.sin(toRadians) + 12.0F));
                        }
                    }
                    // The second subpath is two half-circle arcs of radius 3.6 from (12, 8.4) to
                    // (12, 15.6) and back, forming a circle centred on the icon.
                    Path path = CandyNavIconsKt.parsePath("M" + String.join("L", list) + "Z"
                            + "M12 8.4a3.6 3.6 0 1 0 0 7.2 3.6 3.6 0 1 0 0-7.2Z");
                    // The circle is a hole in the spokes: the path fills even-odd.
                    AndroidPath_androidKt.asAndroidPath(path).setFillType(android.graphics.Path.FillType.EVEN_ODD);
                    return path;
                }
            case 2:
                // Fixed arguments for kind 2; kinds 3 and up use the second argument set below.
                return CandyNavIconsKt.parsePath(CandyNavIconsKt.buildStarPath(12.0F, 12.4F, 3.1F, 0.45F, 5));
            default:
                return CandyNavIconsKt.parsePath(CandyNavIconsKt.buildStarPath(20.6F, 4.6F, 2.0F, 0.38F, 4));
        }
    }
}
