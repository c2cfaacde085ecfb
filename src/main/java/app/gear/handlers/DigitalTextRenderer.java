/*
 * Rebuilds the text layouts of a digital watch face from the current time and the shared
 * DataModel, storing them in WatchFaceRendererKt for drawing. DigitalClockTask posts the single
 * INSTANCE to the UI thread. Each run clears textLayouts, textXPositions and textYPositions, then
 * appends one layout and one x/y pair per text entry. Placeholder texts are swapped for the
 * current time, day or month. Each entry's font, color, size and position come from its TextData.
 */
package app.gear.handlers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

import lornevik.animatedgearcomplication.gearmechanisumanimate.model.DataModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DigitalTextRenderer implements Runnable {
    public static final DigitalTextRenderer INSTANCE = new DigitalTextRenderer();

    @Override
    public final void run() {
        int defaultValue = DigitalClockTask.DEFAULT_VALUE;
        // Nothing happens unless the selected face URL contains "digital" and textLayouts already
        // holds at least one layout. If txtData is empty, the list stays empty and later runs skip
        // the rebuild.
        if (StringsKt.contains(WatchFaceRendererKt.selectedUrl, "digital", false)) {
            ArrayList<DynamicLayout> arrayList = WatchFaceRendererKt.textLayouts;
            if (arrayList != null && arrayList.size() > 0) {
                long jCurrentTimeMillis = System.currentTimeMillis();
                Date date = new Date(jCurrentTimeMillis);
                // hh is the 12-hour clock with a leading zero, so 15:07 shows as 03:07. Month
                // names follow the default locale.
                String str = new SimpleDateFormat("hh:mm").format(date);
                String fullDate = new SimpleDateFormat("dd MMM yyyy").format(date);
                String dayDate = new SimpleDateFormat("dd").format(date);
                String month = new SimpleDateFormat("MMM").format(date);
                ArrayList<DynamicLayout> arrayList2 = WatchFaceRendererKt.textLayouts;
                Intrinsics.checkNotNull(arrayList2);
                // The layouts and the x and y position lists are refilled together, so their
                // indices stay in step with textLayouts on every tick.
                arrayList2.clear();
                WatchFaceRendererKt.textXPositions.clear();
                WatchFaceRendererKt.textYPositions.clear();
                DataModel dataModel = WatchFaceRendererKt.dataModel;
                Intrinsics.checkNotNull(dataModel);
                List<DataModel.TextData> txtData = dataModel.getTxtData();
                Intrinsics.checkNotNull(txtData);
                int size = txtData.size();
                for (int i = 0; i < size; i++) {
                    DataModel dataModel2 = WatchFaceRendererKt.dataModel;
                    Intrinsics.checkNotNull(dataModel2);
                    List<DataModel.TextData> list = dataModel2.getTxtData();
                    Intrinsics.checkNotNull(list);
                    DataModel.TextData textData = list.get(i);
                    String str2 = textData.getText();
                    // Placeholder texts are replaced with the current time, day and month
                    if (StringsKt.contains(str2, ":", false)) {
                        Intrinsics.checkNotNullExpressionValue(str, "currentTime");
                        str2 = str;
                    } else if (StringsKt.contains(str2, "23", false)) {
                        // A one-character day gets a leading space so it keeps two character
                        // widths.
                        if (dayDate.length() == 1) {
                            dayDate = " " + dayDate;
                        }
                        str2 = dayDate;
                    } else if (StringsKt.contains(str2, "MAR", false)) {
                        Intrinsics.checkNotNullExpressionValue(month, "currentMonth");
                        str2 = month;
                    }
                    String font = textData.getFont();
                    Context context = WatchFaceRendererKt.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // Fonts load from the app assets under the selected face folder; for example,
                    // font "a.ttf" on face "f" loads "f/a.ttf". A new Typeface is created on every
                    // run.
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), WatchFaceRendererKt.selectedUrl + "/" + font);
                    String color = textData.getColor();
                    // Sizes and positions are given for a width of 640 and scaled to the screen width
                    float textSize = WatchFaceRendererKt.screenWidth * Float.parseFloat(textData.getSize()) / 640.0F;
                    float x = (Float.parseFloat(textData.getX()) * ((float) WatchFaceRendererKt.screenWidth)) / ((float) 640);
                    float y = (Float.parseFloat(textData.getY()) * ((float) WatchFaceRendererKt.screenWidth)) / ((float) 640);
                    ArrayList<Float> arrayList3 = WatchFaceRendererKt.textXPositions;
                    Intrinsics.checkNotNull(arrayList3);
                    arrayList3.add(x);
                    ArrayList<Float> arrayList4 = WatchFaceRendererKt.textYPositions;
                    Intrinsics.checkNotNull(arrayList4);
                    arrayList4.add(y);
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the text is drawn smoothed.
                    TextPaint textPaint = new TextPaint(1);
                    // Color.parseColor throws on an unknown color string, which ends this run with
                    // the lists only partly refilled.
                    textPaint.setColor(Color.parseColor(color));
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(tf);
                    // The layout width is the measured text width, so the string sits on one line
                    // without wrapping.
                    DynamicLayout textLayout = new DynamicLayout(str2, textPaint, (int) textPaint.measureText(str2), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                    ArrayList<DynamicLayout> arrayList5 = WatchFaceRendererKt.textLayouts;
                    Intrinsics.checkNotNull(arrayList5);
                    arrayList5.add(textLayout);
                }
            }
        }
    }

}
