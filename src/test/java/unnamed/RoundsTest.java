package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class RoundsTest {

    private static final List<Field> FIELDS = new ArrayList<>();
    static {
        for (Field f : CipherState.class.getDeclaredFields()) {
            if (f.getType() == long.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                FIELDS.add(f);
            }
        }
    }

    private static long[] read(CipherState s) throws Exception {
        long[] v = new long[FIELDS.size()];
        for (int i = 0; i < v.length; i++) v[i] = FIELDS.get(i).getLong(s);
        return v;
    }

    private static CipherState state(long[] v) throws Exception {
        CipherState s = new CipherState();
        for (int i = 0; i < v.length; i++) FIELDS.get(i).setLong(s, v[i]);
        return s;
    }

    /**
     * Each round changes the state it was built over in place, and computes every bit lane on its
     * own: a state holding only lane k of the input gives lane k of the full result.
     */
    @Test
    public void roundsWorkInPlaceLaneByLane() throws Exception {
        List<Function<CipherState, BlockTransform>> rounds = Arrays.asList(
                BitsliceSboxRound::new, BitslicedTransform::new, PermutationRound::new,
                StateMixer::new, StateMixer2::new);
        Random random = new Random(5);
        for (Function<CipherState, BlockTransform> round : rounds) {
            long[] in = new long[FIELDS.size()];
            for (int i = 0; i < in.length; i++) in[i] = random.nextLong();
            CipherState s = state(in);
            round.apply(s).transform(null, null);
            long[] out = read(s);
            assertNotEquals(Arrays.toString(in), Arrays.toString(out));

            for (int k : new int[] {0, 17, 40, 63}) {
                long bit = 1L << k;
                long[] lane = new long[in.length];
                for (int i = 0; i < in.length; i++) lane[i] = in[i] & bit;
                CipherState ls = state(lane);
                round.apply(ls).transform(null, null);
                long[] laneOut = read(ls);
                for (int i = 0; i < in.length; i++) {
                    assertEquals(FIELDS.get(i).getName() + " lane " + k, out[i] & bit, laneOut[i] & bit);
                }
            }
        }
    }

    /** StateMixer2 updates fields from their own earlier values: two calls do not equal one. */
    @Test
    public void stateMixer2TwoCallsDifferFromOne() throws Exception {
        CipherState s = new CipherState();
        Random random = new Random(2);
        for (Field f : FIELDS) f.setLong(s, random.nextLong());
        BlockTransform mixer = new StateMixer2(s);
        mixer.transform(null, null);
        long[] once = read(s);
        mixer.transform(null, null);
        assertNotEquals(Arrays.toString(once), Arrays.toString(read(s)));
    }

    /** BitsliceSboxRound XORs its last output into w86, as it XORs each output into a word of its own. */
    @Test
    public void bitsliceSboxRoundWritesItsLastOutput() throws Exception {
        CipherState s = new CipherState();
        Random random = new Random(3);
        for (Field f : FIELDS) f.setLong(s, random.nextLong());
        long w86 = s.w86;
        new BitsliceSboxRound(s).transform(null, null);
        assertNotEquals(w86, s.w86);
    }
}
