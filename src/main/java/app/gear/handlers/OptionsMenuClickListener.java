/*
 * Builds and shows a themed popup of R.menu.menu_more anchored on the clicked view. The target
 * activity's activityContext is wrapped in the PopupMenu style, the menu is inflated into a
 * MenuBuilder, and a MenuPopupHelper displays it with icons while selections go to
 * MainMenuItemListener.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

/**
 * Shared click listener: kind 0 opens the more-options popup on the select-background activity;
 * no other kind does anything.
 */
public final class OptionsMenuClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as Object and cast in onClick, so for kind 0 it must be a GearSelectWatchBGActivity or
     * the click throws ClassCastException.
     */
    public final Object target;

    public OptionsMenuClickListener(Object target_obj, int kind) {

        this.kind = kind;
        target = target_obj;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:
                GearSelectWatchBGActivity selectActivity = (GearSelectWatchBGActivity) target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                // The clicked view becomes the popup's anchor, so it must be non-null.
                Intrinsics.checkNotNullExpressionValue(view, "it");

                //Creating the instance of PopupMenu
                GearSelectWatchBGActivity context = selectActivity.activityContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Wrapping in R.style.PopupMenu gives both the inflater and the popup helper that
                // theme.
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
                androidx.appcompat.view.menu.MenuBuilder menuBuilder = new androidx.appcompat.view.menu.MenuBuilder(wrapper);
                new MenuInflater(wrapper).inflate(R.menu.menu_more, menuBuilder);

                // MenuPopupHelper exposes setForceShowIcon, used next so item icons appear beside
                // their titles.
                androidx.appcompat.view.menu.MenuPopupHelper menuPopupHelper = new androidx.appcompat.view.menu.MenuPopupHelper(wrapper, menuBuilder, view, false, R.attr.popupMenuStyle, 0);

                menuPopupHelper.setForceShowIcon(true);

                // The callback is attached before show, so every selection made in the popup
                // reaches MainMenuItemListener.
                menuBuilder.setCallback(new MainMenuItemListener(selectActivity));

                //Showing the popup menu
                menuPopupHelper.show();
                break;
        }
    }

}
