/*
 * Sets up the framework replicator for this app by fixing its database name when it is
 * constructed.
 */
package sk.selsavo.timer.replicator;

import sk.selsavo.framework.requester.ReplicatorNew;

public class ReplicatorTimer extends ReplicatorNew {

    //
    // METHODS
    //

    public ReplicatorTimer() {
        super();
        setDbName( "timetracker" );
    }

}
