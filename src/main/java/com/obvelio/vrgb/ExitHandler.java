/*
 * Only carries the activity reference, so the dialog task and its exit button act on the same
 * activity.
 */
package com.obvelio.vrgb;

/**
 * Holds the activity that the licence-failure dialog (RetryDialogTask) and its exit button
 * (FinishTaskClickListener) act on.
 */
public class ExitHandler
{
    public final activityMain activity;

    public ExitHandler(activityMain activity)
    {
        this.activity = activity;
    }
}
