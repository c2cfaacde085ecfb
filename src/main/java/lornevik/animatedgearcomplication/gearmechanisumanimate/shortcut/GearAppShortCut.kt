/*
 * Keeps four corner shortcut touch areas in a map keyed by each area's key string, and launches an
 * app activity given its package and class name. The constructor builds the areas, opens the
 * preferences file named after the app name resource, and registers all four areas.
 * getShortCutType turns a type number into a display label.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.widget.Toast
import lornevik.animatedgearcomplication.gearmechanisumanimate.R

class GearAppShortCut (context: Context) {

    /**
     * Keyed by mKeyValue, so adding another area with the same key replaces the earlier one
     * instead of keeping both.
     */
    var mInteractiveAreas: HashMap<String, GearCheckInteractiveArea> = HashMap<String, GearCheckInteractiveArea>()

    var mShortcutTLeft: GearCheckInteractiveArea = GearCheckInteractiveArea(context, "SHORTCUT_TLEFT")
    var mShortcutTRight: GearCheckInteractiveArea =GearCheckInteractiveArea(context, "SHORTCUT_TRIGHT")
    var mShortcutBLeft: GearCheckInteractiveArea = GearCheckInteractiveArea(context, "SHORTCUT_BLEFT")
    var mShortcutBRight: GearCheckInteractiveArea = GearCheckInteractiveArea(context, "SHORTCUT_BRIGHT")

    var context = context
    /**
     * Mode 0 is MODE_PRIVATE, so only this app can read the file.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0)


    var mIsRound = false
    var mScale = 0.toFloat()
    var mType = 0


    init {
        var editor : SharedPreferences.Editor? = this.sharedPreferences.edit()

        var tl = sharedPreferences.getInt("tl_position", 0)
        var tr = sharedPreferences.getInt("tr_position", 1)
        var bl = sharedPreferences.getInt("bl_position", 2)
        var br = sharedPreferences.getInt("br_position", 3)


        addShortcutInteractiveArea(mShortcutBLeft)
        addShortcutInteractiveArea(mShortcutBRight)
        addShortcutInteractiveArea(mShortcutTRight)
        addShortcutInteractiveArea(mShortcutTLeft)
    }

    fun addShortcutInteractiveArea(interactiveArea: GearCheckInteractiveArea){
        mInteractiveAreas.put(interactiveArea.mKeyValue, interactiveArea)
    }

    fun executeShortcut(packageName:String, classPath: String){
        var appLaunched = false
        val intent: Intent
        intent = Intent()

        intent.action = Intent.ACTION_MAIN

        intent.component = ComponentName(packageName, classPath)
        // Starting an activity from a context that is not an Activity throws without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Any failure, such as ActivityNotFoundException when the component is absent, leaves
        // appLaunched false, so the toast is shown instead of a crash.
        try {
            context.startActivity(intent)
            appLaunched = true

        } catch (e: Exception) {
        }
        if (!appLaunched) {
            val intent = Toast.makeText(context, "app not installed", Toast.LENGTH_LONG)
            intent.show()
        }
    }

    /**
     * Maps a type number to its label, for example 4 gives G.MAPS; any number outside 0 to 9
     * returns an empty string.
     */
    fun getShortCutType(type:Int):String{
        var txt =""
        when (type){
            0 ->{
               txt = "ALARM"
            }
            7 ->{
                txt = "STOPWATCH"
            }
            8 ->{
                txt = "TIMER"
            }
            1 ->{
                txt = "CALENDAR"
            }
            2 ->{
                txt = "FLASH"
            }
            4 ->{
                txt = "G.MAPS"
            }
            6 ->{
                txt = "SETTINGS"
            }
            5 ->{
                txt = "G.PLAY"
            }
            9 ->{
                txt = "TRANSLATE"
            }
            3 ->{
                txt = "FIND.PHONE"
            }
        }

        return txt
    }

}
