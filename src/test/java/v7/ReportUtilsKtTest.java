/*
 * Exercises two helpers from Java. The first picks one entry of a prediction list by index and
 * turns any null field, or an index past the end, into id 0 and an empty text. The second builds a
 * job tied to a given parent.
 */
package v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenronix.us.data.model.prediction.PredictionModel;
import com.zenronix.us.data.network.dto.prediction.PredictionListResponse;
import com.zenronix.us.data.network.dto.prediction.PredictionResponse;

import java.util.Arrays;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class ReportUtilsKtTest {
    @Test
    public void toPredictionModelTakesTheEntryAndFallsBackForAMissingOne() {
        // Entry 0 is complete and entry 1 has every field null, so both kinds of fallback are
        // covered.
        PredictionListResponse list = new PredictionListResponse(Arrays.asList(
                new PredictionResponse(7, "A good day"), new PredictionResponse(null, null)));

        PredictionModel found = ReportUtilsKt.toPredictionModel(list, 0);
        assertEquals(7, found.getId());
        assertEquals("A good day", found.getPrediction());

        PredictionModel empty = ReportUtilsKt.toPredictionModel(list, 1);
        assertEquals(0, empty.getId());
        assertEquals("", empty.getPrediction());

        // Index 5 lies past the end of this two-entry list, yet it gives the same empty model
        // instead of throwing.
        PredictionModel missing = ReportUtilsKt.toPredictionModel(list, 5);
        assertEquals(0, missing.getId());
        assertEquals("", missing.getPrediction());
    }

    @Test
    public void aJobGivenAParentIsCancelledWithIt() {
        // A root job with no parent of its own.
        Job parent = JobKt.Job(null);
        CompletableJob child = ReportUtilsKt.jobDefault(parent, 0, null);
        parent.cancel(null);
        // The child is cancelled as well, which shows it was created under the given parent.
        assertTrue(child.isCancelled());
    }
}
