/*
 * Parses a JSON object into a ReportFile, reading "filename" as text and "contents" as a Base64
 * string decoded to bytes. The PurchaseListener method, write, makes no use of its arguments.
 * INSTANCE and NULLABLE_INSTANCE are built the same way.
 */
package app.gear.handlers;

import android.util.Base64;
import android.util.JsonReader;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingResult;
import billing.PurchaseListener;

import encoders.DataEncoder;

import model.ReportFile;

import serialization.ReportJsonTransform;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class FileJsonAdapter implements PurchaseListener, ReportJsonTransform.ObjectParser {

    public static final FileJsonAdapter INSTANCE = new FileJsonAdapter();

    public static final FileJsonAdapter NULLABLE_INSTANCE = new FileJsonAdapter();

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        ReportFile.Builder builder = new ReportFile.Builder();
        // beginObject throws if the next token is not a JSON object.
        jsonReader.beginObject();
        // Keys may come in any order. Unknown keys are skipped, and a key that repeats is set on
        // the builder again.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                } else {
                    // 2 = Base64.NO_WRAP
                    builder.setContents(Base64.decode(jsonReader.nextString(), 2));
                }
            } else {
                builder.setFilename(jsonReader.nextString());
            }
        }
        jsonReader.endObject();
        // A key missing from the object is simply never set on the builder before build is called.
        return builder.build();
    }

    @Override
    public final void write(BillingResult billingResult, List product) {
        int index = GearSubscribeActivity.SUBSCRIBE_INDEX;
    }

}
