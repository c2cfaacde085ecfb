/*
 * Keeps watch face rendering state in static fields and loads a theme from the app assets into a
 * GearLottieView and three hand ImageViews. init must run first: it stores the context, builds the
 * billing preferences, picks the selected theme folder and starts the clock timers. setup then
 * records the view size and the views, and loads the selected theme. Folders whose path contains
 * "analog" give hand bitmaps and vertical offsets, and the rest give images and text from
 * data.json, held in parallel lists handed to the view. Hand sizes are scaled by screen size over
 * 1024 and digital items by screen size over 640.
 */
package app.gear.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Base64;
import android.widget.ImageView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearLottieView;
import lornevik.animatedgearcomplication.gearmechanisumanimate.model.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import billing.GearPreferenceBilling;

public final class WatchFaceRendererKt {
    /**
     * Set by init and used for every asset read below, so init must run before setup or either
     * loader.
     */
    public static Context context;
    public static GearPreferenceBilling gearPreferenceBilling;
    /**
     * Asset folder of the current theme, such as "analog/new/11". init sets it from the stored
     * "selected_url", and each loader overwrites it with the name it is given.
     */
    public static String selectedUrl = "";

    /**
     * Target size for all scaling, 540 until setup passes the real size.
     */
    public static int screenWidth = 540;
    public static int screenHeight = 540;

    public static Bitmap hourBitmap, minuteBitmap, secondBitmap;

    /**
     * Scales are the three numbers read from w_data.txt; offsets are those numbers mapped into
     * scaled bitmap pixels and used to shift each hand view vertically.
     */
    public static float hourScale = 0f, minuteScale = 0f, secondScale = 0f;
    public static float hourOffset = 0f, minuteOffset = 0f, secondOffset = 0f;

    public static GearLottieView gearView;
    public static ImageView hourView, minuteView, secondView;

    public static DataModel dataModel;
    public static ArrayList<Bitmap> bitmaps;
    public static ArrayList<Float> xPositions, yPositions;
    public static ArrayList<DynamicLayout> textLayouts;
    public static ArrayList<Float> textXPositions, textYPositions;
    /**
     * Makes init create the two clock timers only on its first call.
     */
    private static boolean clockTimersStarted;

    public static void init(Context ctx) {
        context = ctx;
        gearPreferenceBilling = new GearPreferenceBilling(context);
        // Premium users default to "new/11" and others to "free/13". The stored "mode" flag, true
        // when unset, picks the analog or digital folder, and a stored "selected_url" wins over
        // both.
        String route = gearPreferenceBilling.isPremium() ? "new/11" : "free/13";
        String mode = gearPreferenceBilling.prefs.getBoolean("mode", true) ? "analog/" : "digital/";
        String defaultUrl = mode + route;
        selectedUrl = gearPreferenceBilling.getString("selected_url", defaultUrl);
        // Two timers start on the first call: one with a 1 ms period and one with a 1000 ms
        // period. Later calls reuse them.
        if (clockTimersStarted) {
            return;
        }
        clockTimersStarted = true;
        // Each Timer runs its task on its own background thread rather than the UI thread.
        new Timer().schedule(new AnalogClockTask(), 0L, 1L);
        new Timer().schedule(new DigitalClockTask(), 0L, 1000L);
    }
    public static void loadAnalogTheme(String name) {
        try {
            // With no view set nothing loads and selectedUrl is left as it was.
            if (gearView != null) {
                selectedUrl = name;
                gearView.loadAnimation(selectedUrl + "/w_anim.lottie", screenWidth, screenHeight);

                // Any name without "analog" goes to loadDigitalData, so that folder must hold
                // data.json.
                if (name.contains("analog")) {
                    gearView.showDigitalData = false;
                    gearView.invalidate();
                    // Each file in the theme folder is matched by name. w_data.txt gives the three
                    // scales, thumb.webp and the animation are skipped, and any other file becomes
                    // a hand bitmap by the word in its name.
                    for (String file : context.getAssets().list(name)) {

                        if (file.equals("w_data.txt")) {
                            String data;
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name + "/" + file), StandardCharsets.UTF_8))) {
                                data = readText(reader);
                            }
                            // A limit of -1 keeps trailing empty parts. The first three parts must
                            // parse as floats, so "40;30;20" gives scales 40, 30 and 20.
                            String[] split = data.split(";", -1);
                            hourScale = Float.parseFloat(split[0]);
                            minuteScale = Float.parseFloat(split[1]);
                            secondScale = Float.parseFloat(split[2]);

                        } else if (file.equals("thumb.webp") || file.equals("w_anim.lottie")) {
                            // NOTHING
                        } else {
                            // The checks run in the order hour, minute, second, so a name
                            // containing both "hour" and "minute" is taken as the hour hand.
                            if (file.contains("hour"))
                                hourBitmap = BitmapFactory.decodeStream(context.getAssets().open(name + "/" + file));
                            else if (file.contains("minute"))
                                minuteBitmap = BitmapFactory.decodeStream(context.getAssets().open(name + "/" + file));
                            else if (file.contains("second"))
                                secondBitmap = BitmapFactory.decodeStream(context.getAssets().open(name + "/" + file));

                        }
                    }
                    // Multiplying before the integer division keeps precision. A 100x400 hour
                    // image on a 540x540 screen becomes 52x210, since 54000/1024 = 52.7 and
                    // 216000/1024 = 210.9, both cut down.
                    int hourW = screenWidth * hourBitmap.getWidth() / 1024;
                    int hourH = screenHeight * hourBitmap.getHeight() / 1024;
                    // The offset is taken before the bitmap is replaced, so getHeight is still the
                    // original height. A scale of 300 with original height 400 and scaled height
                    // 210 gives 300*210/400 = 157.5.
                    hourOffset = (hourScale * hourH) / hourBitmap.getHeight();
                    hourBitmap = Bitmap.createScaledBitmap(hourBitmap, hourW, hourH, true);

                    int minW = screenWidth * minuteBitmap.getWidth() / 1024;
                    int minH = screenHeight * minuteBitmap.getHeight() / 1024;
                    minuteOffset = (minuteScale * minH) / minuteBitmap.getHeight();
                    minuteBitmap = Bitmap.createScaledBitmap(minuteBitmap, minW, minH, true);

                    int secW = screenWidth * secondBitmap.getWidth() / 1024;
                    int secH = screenHeight * secondBitmap.getHeight() / 1024;
                    secondOffset = (secondScale * secH) / secondBitmap.getHeight();
                    secondBitmap = Bitmap.createScaledBitmap(secondBitmap, secW, secH, true);
                    // Only hourView is checked because setup assigns all three views together.
                    if (hourView != null) {
                        // Each hand moves up by half its scaled height, then down by its offset.
                        // The halving is integer division, so a height of 211 gives -105 before
                        // the offset is added.
                        hourView.setTranslationY(-hourBitmap.getHeight() / 2 + hourOffset);
                        minuteView.setTranslationY(-minuteBitmap.getHeight() / 2 + minuteOffset);
                        secondView.setTranslationY(-secondBitmap.getHeight() / 2 + secondOffset);
                        hourView.setImageBitmap(hourBitmap);
                        minuteView.setImageBitmap(minuteBitmap);
                        secondView.setImageBitmap(secondBitmap);
                    }

                } else {
                    loadDigitalData(name);
                }
            }
        } catch (Exception e) {
            // Checked I/O and JSON errors are rethrown unchanged and unchecked, so callers get the
            // original exception type without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public static void loadDigitalData(String name) {
        selectedUrl = name;
        // New lists are made on every call and filled before being handed to gearView at the end,
        // so the view never sees entries appended to an old theme's lists.
        bitmaps = new ArrayList<>();
        xPositions = new ArrayList<>();
        yPositions = new ArrayList<>();
        textLayouts = new ArrayList<>();
        textXPositions = new ArrayList<>();
        textYPositions = new ArrayList<>();
        try {

            // The buffer is sized by available() and filled by one read, then decoded as UTF-8.
            InputStream inputStream = context.getAssets().open(name + "/data.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            ArrayList<DataModel.ImageData> imgList = new ArrayList<>();
            ArrayList<DataModel.TextData> textList = new ArrayList<>();
            JSONObject jsonObj = new JSONObject(json);

            // Every field is read with getString, so numbers arrive as strings for
            // Float.parseFloat below. A missing key throws JSONException.
            JSONArray jsonImageArray = jsonObj.getJSONArray("imagedata");
            for (int num = 0; num < jsonImageArray.length(); num++) {
                JSONObject jsonImageData = jsonImageArray.getJSONObject(num);

                String imageName = jsonImageData.getString("name"),
                        imageX = jsonImageData.getString("x"),
                        imageY = jsonImageData.getString("y"),
                        imageW = jsonImageData.getString("w"),
                        imageH = jsonImageData.getString("h"),
                        image = jsonImageData.getString("image");

                imgList.add(new DataModel.ImageData(imageName, imageX, imageY, imageW, imageH, image));
            }


            JSONArray jsonTextArray = jsonObj.getJSONArray("textdata");
            for (int num = 0; num < jsonTextArray.length(); num++) {
                JSONObject jsonTextData = jsonTextArray.getJSONObject(num);

                String text = jsonTextData.getString("text"),
                        font = jsonTextData.getString("font"),
                        color = jsonTextData.getString("color"),
                        size = jsonTextData.getString("size"),
                        textX = jsonTextData.getString("x"),
                        textY = jsonTextData.getString("y"),
                        textW = jsonTextData.getString("w"),
                        textH = jsonTextData.getString("h");

                textList.add(new DataModel.TextData(text, font, color, size, textX, textY, textW, textH));
            }

            dataModel = new DataModel(imgList, textList);
            for (int num = 0; num < dataModel.getImgData().size(); num++) {
                DataModel.ImageData data = dataModel.getImgData().get(num);

                // Each image is Base64 text inside the JSON, decoded to a bitmap and scaled by
                // screen size over 640. A w of 320 on a 540 screen gives 540*320/640 = 270 px.
                byte[] imageBytes = Base64.decode(data.getImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                float width = Float.parseFloat(data.getW()),
                        height = Float.parseFloat(data.getH()),
                        w = (screenWidth * width) / 640,
                        h = (screenHeight * height) / 640;
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);

                bitmaps.add(bitmap);

                float x = Float.parseFloat(data.getX()),
                        y = Float.parseFloat(data.getY());

                // Positions also go over 640, and each list index matches the bitmap at the same
                // index in bitmaps.
                xPositions.add((screenWidth * x) / 640);
                yPositions.add((screenWidth * y) / 640);
            }


            for (int num = 0; num < dataModel.getTxtData().size(); num++) {
                DataModel.TextData data = dataModel.getTxtData().get(num);

                String text = data.getText();
                String font = data.getFont();
                // The font field names a file inside the theme folder; selectedUrl here is the
                // name set at the top of this method.
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), selectedUrl + "/" + font);
                String color = data.getColor();
                float sizeFl = Float.parseFloat(data.getSize()),
                        size = (sizeFl * screenWidth) / 640,
                        x = Float.parseFloat(data.getX()),
                        y = Float.parseFloat(data.getY());

                textXPositions.add((screenWidth * x) / 640);
                textYPositions.add((screenWidth * y) / 640);
                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
                // on text it cannot read.
                textPaint.setColor(Color.parseColor(color));
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(size);
                textPaint.setTypeface(typeFace);
                // The layout width is the measured width of the whole text, cut down to an int.
                int lineWidth = (int) textPaint.measureText(text);

                DynamicLayout staticLayout = new DynamicLayout(text, textPaint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false);

                textLayouts.add(staticLayout);
            }
            // gearView is used without a null check, so it must already be set; setup and
            // loadAnalogTheme call here only when it is non-null.
            gearView.imageBitmaps = bitmaps;
            gearView.imageXPositions = xPositions;
            gearView.imageYPositions = yPositions;
            gearView.textLayouts = textLayouts;
            gearView.textXPositions = textXPositions;
            gearView.textYPositions = textYPositions;
            // Turns on drawing of the digital data and requests a redraw with the new lists.
            gearView.showDigitalData = true;
            gearView.invalidate();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }


    }


    /**
     * Stores the size and views, then loads the animation and theme for the current selectedUrl.
     */
    public static void setup(int wWidth, int wHeight,
                             GearLottieView lottieView,
                             ImageView hourBitmapView,
                             ImageView minBitmapView,
                             ImageView secBitmapView) {
        screenWidth = wWidth;
        screenHeight = wHeight;
        gearView = lottieView;
        hourView = hourBitmapView;
        minuteView = minBitmapView;
        secondView = secBitmapView;

        if (gearView != null) {
            // For analog themes loadAnalogTheme loads the same animation a second time; digital
            // themes load it only here.
            gearView.loadAnimation(selectedUrl + "/w_anim.lottie", wWidth, wHeight);

            // The choice rests on "analog" appearing anywhere in the path.
            if (selectedUrl.contains("analog")) {
                loadAnalogTheme(selectedUrl);
            } else {
                loadDigitalData(selectedUrl);
            }
        }
    }

    // Reads everything left in the reader into one string.
    private static String readText(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        // Reads chunks of up to 8192 chars until read returns -1 at end of stream.
        char[] buffer = new char[8192];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, count);
        }
        return builder.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable itself is thrown. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(e), which the
        // compiler sees as ending the method.
        throw (T) throwable;
    }
}
