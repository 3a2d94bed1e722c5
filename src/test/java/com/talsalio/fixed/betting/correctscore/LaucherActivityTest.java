/*
 * Checks that setting up the splash activity with no intent fails with a NullPointerException.
 */
package com.talsalio.fixed.betting.correctscore;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaucherActivityTest {

    @Test
    public void splashStopsAtItsPackageCheck() {
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(LaucherActivity.class).setup());
    }
}
