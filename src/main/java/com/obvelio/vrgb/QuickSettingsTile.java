/*
 * Quick Settings tile that opens activityMain on tap and shows itself as active whenever the
 * system starts listening to it.
 */
package com.obvelio.vrgb;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

public class QuickSettingsTile extends TileService
{

    public Tile tile;

    @Override
    public void onClick()
    {
        super.onClick();

        // A service has no task of its own, so the activity needs FLAG_ACTIVITY_NEW_TASK; the
        // broadcast that follows collapses the system shade.
        startActivity(new Intent(this, activityMain.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onStartListening()
    {
        tile = this.getQsTile();

        if(tile != null)
        {
            // The tile is always shown as active.
           int state = Tile.STATE_ACTIVE;

            // Change the UI of the tile.
            tile.setState(state);
            tile.updateTile();
        }

        super.onStartListening();
    }
}
