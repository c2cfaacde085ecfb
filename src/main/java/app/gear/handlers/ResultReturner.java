/*
 * Returns the face position chosen on the see-all screen to its caller. onItemSelected puts the
 * position under "position", sets the result and finishes the activity.
 */
package app.gear.handlers;

import android.content.Intent;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSeeAllWatchFacesActivity;

import adapter.WatchFaceAdapter.ResultCallback;

public final class ResultReturner implements ResultCallback {
    public final GearSeeAllWatchFacesActivity activity;

        public ResultReturner(GearSeeAllWatchFacesActivity gearSeeAllWatchFacesActivity) {
            this.activity = gearSeeAllWatchFacesActivity;
        }

    @Override
        public final void onItemSelected(int i) {
            Intent intent = new Intent();
            intent.putExtra("position", i);
            // -1 is Activity.RESULT_OK, which CallbackHub checks before it reads the "position"
            // extra.
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }
