package lornevik.animatedgearcomplication.gearmechanisumanimate;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Collections;

import lornevik.animatedgearcomplication.gearmechanisumanimate.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void dataModelSurvivesParcel() {
        DataModel model = new DataModel(
                Collections.singletonList(new DataModel.ImageData("bg", "1", "2", "3", "4", "abc")),
                Collections.emptyList());
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(model, DataModel.CREATOR.createFromParcel(parcel));
    }
}
