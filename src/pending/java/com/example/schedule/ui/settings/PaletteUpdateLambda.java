/*
 * Turns one edited palette control value into a new CustomPaletteInput and hands it to onChange.
 * The kind picks which nested input is rebuilt: 0 and 9 to 12 rebuild the mono input; 1, 2 and the
 * default rebuild the monet input; 3 to 7 rebuild the photo input; 8 rebuilds the adjective
 * selection; 13 to 16 rebuild the space-time input. Each case unboxes obj as a Float or an Integer
 * and builds the nested value with its copy$default helper. It then copies the whole input with
 * only that nested slot replaced, and the caller sees the change only through onChange.
 */
package com.example.schedule.ui.settings;

import androidx.compose.ui.graphics.Color;

import com.example.schedule.ui.theme.AdjectiveInput;
import com.example.schedule.ui.theme.CustomPaletteInput;
import com.example.schedule.ui.theme.MonetInput;
import com.example.schedule.ui.theme.MonoInput;
import com.example.schedule.ui.theme.MonoPaper;
import com.example.schedule.ui.theme.PhotoInput;
import com.example.schedule.ui.theme.SpaceTimeInput;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PaletteUpdateLambda implements Function1 {
    // Selects which palette parameter the incoming value updates.
    public final int kind;
    /**
     * Receives every rebuilt CustomPaletteInput; invoke itself returns only Unit.
     */
    public final Function1 onChange;
    /**
     * Palette input fixed at construction. Every edit starts from this value, not from what
     * onChange stored afterwards, so a new lambda is needed for the next edit to build on the last
     * one.
     */
    public final CustomPaletteInput input;

    public PaletteUpdateLambda(int kind, CustomPaletteInput input, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.input = input;
    }

    // Toggles an entry of the adjective selection.
    public PaletteUpdateLambda(CustomPaletteInput input, Function1 onChange) {
        // With kind fixed at 8, this constructor can only ever produce the adjective case.
        this.kind = 8;
        this.input = input;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function1 f = this.onChange;
        CustomPaletteInput input = this.input;
        switch (kind) {
            case 0:
                {
                    // The float goes in the first position of the mono copy, and only the mono
                    // slot of the outer copy receives the result.
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, MonoInput.copy$default(input.mono, it, 0.0f, 0.0f, null, false, 30), null, null, null, null, 7935));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The integer goes in the second position of the monet copy.
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, MonetInput.copy$default(input.monet, 0L, it, false, 5), null, null, 7167));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // Only an index of 1 gives true; 0 or any other index gives false for the
                    // monet flag.
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, MonetInput.copy$default(input.monet, 0L, 0, it == 1, 3), null, null, 7167));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // The integer goes in the first position of the photo copy.
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, PhotoInput.copy$default(input.photo, it, 0.0f, 0.0f, 0.0f, false, 30), null, 6143));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Cases 4, 5 and 6 put the float in the second, fourth and third positions of
                    // the photo copy, in that order.
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, PhotoInput.copy$default(input.photo, 0, it, 0.0f, 0.0f, false, 29), null, 6143));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, PhotoInput.copy$default(input.photo, 0, 0.0f, 0.0f, it, false, 23), null, 6143));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, PhotoInput.copy$default(input.photo, 0, 0.0f, it, 0.0f, false, 27), null, 6143));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // This is the reverse of cases 2 and 12: index 0 gives true and any other
                    // index gives false.
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, PhotoInput.copy$default(input.photo, 0, 0.0f, 0.0f, 0.0f, it == 0, 15), null, 6143));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // There are three outcomes. An index already in selected goes through Q. A new
                    // index with three or more entries present goes through T with x of the list.
                    // Otherwise T gets the list as it is. For example, with selected [2, 5],
                    // tapping 7 takes the last branch, because 7 is absent and the size 2 is below
                    // 3.
                    List selected = input.adjective.selected;
                    List list;
                    if (selected.contains(Integer.valueOf(it))) {
                        list = CollectionsKt.Q(selected, Integer.valueOf(it));
                    } else if (selected.size() >= 3) {
                        // At most three entries: the oldest one gives way.
                        list = CollectionsKt.T(Integer.valueOf(it), CollectionsKt.x(selected, 1));
                    } else {
                        list = CollectionsKt.T(Integer.valueOf(it), selected);
                    }
                    // An empty list is never passed on; K applied to 0 takes its place.
                    List result = list.isEmpty() ? CollectionsKt.K(Integer.valueOf(0)) : list;
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, null, null, new AdjectiveInput(result), 4095));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    MonoInput monoInput = input.mono;
                    List entries = MonoPaper.ENTRIES;
                    // An index outside MonoPaper.ENTRIES falls back to MonoPaper.COOL instead of
                    // throwing. That covers negative indices and any index at or above the size.
                    // For example, with three entries, both 3 and -1 give COOL.
                    f.invoke(CustomPaletteInput.copy$default(input, MonoInput.copy$default(monoInput, 0.0f, 0.0f, 0.0f, (MonoPaper) ((it < 0 || it >= ((AbstractCollection) entries).getSize()) ? MonoPaper.COOL : entries.get(it)), false, 23), null, null, null, null, 7935));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Cases 10 and 11 put the float in the second and third positions of the mono
                    // copy.
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, MonoInput.copy$default(input.mono, 0.0f, it, 0.0f, null, false, 29), null, null, null, null, 7935));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, MonoInput.copy$default(input.mono, 0.0f, 0.0f, it, null, false, 27), null, null, null, null, 7935));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // True only for index 1, the same rule as case 2.
                    f.invoke(CustomPaletteInput.copy$default(input, MonoInput.copy$default(input.mono, 0.0f, 0.0f, 0.0f, null, it == 1, 15), null, null, null, null, 7935));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // The index is mapped through HourOptions, so the stored value is the option
                    // and not the index. If HourOptions held [6, 7, 8], index 1 would store 7. An
                    // index outside HourOptions throws from List.get, unlike case 9.
                    f.invoke(CustomPaletteInput.copy$default(input, null, SpaceTimeInput.copy$default(input.spaceTime, ((Number) PaletteParamsDialogKt.HourOptions.get(it)).intValue(), 0, 0.0f, 0.0f, 14), null, null, null, 7679));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // Unlike case 13, the raw integer is stored, in the second position of the
                    // space-time copy.
                    f.invoke(CustomPaletteInput.copy$default(input, null, SpaceTimeInput.copy$default(input.spaceTime, 0, it, 0.0f, 0.0f, 13), null, null, null, 7679));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // Cases 15 and 16 put the float in the third and fourth positions of the
                    // space-time copy.
                    f.invoke(CustomPaletteInput.copy$default(input, null, SpaceTimeInput.copy$default(input.spaceTime, 0, 0, it, 0.0f, 11), null, null, null, 7679));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    float it = ((Float) obj).floatValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    f.invoke(CustomPaletteInput.copy$default(input, null, SpaceTimeInput.copy$default(input.spaceTime, 0, 0, 0.0f, it, 7), null, null, null, 7679));
                    return Unit.INSTANCE;
                }
            default:
                {
                    int it = ((Integer) obj).intValue();
                    List swatchColors = PaletteParamsDialogKt.SwatchColors;
                    // Every kind not listed lands here, including any above 16. The index picks a
                    // SwatchColors entry, and that Color's a value goes in the first position of
                    // the monet copy. An index outside the list throws.
                    f.invoke(CustomPaletteInput.copy$default(input, null, null, MonetInput.copy$default(input.monet, ((Color) PaletteParamsDialogKt.SwatchColors.get(it)).a, 0, false, 6), null, null, 7167));
                    return Unit.INSTANCE;
                }
        }
    }
}
