package renrilio.glider;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParametersTest {

    /** NAME=value text: valid numbers set the value, bad text is refused, reset brings back the default. */
    @Test
    public void doubleParameterParsesAndResets() {
        DoubleParameter p = new DoubleParameter(480., "TSIM", "Time of simulation");
        assertTrue(p.isValid("1e3"));
        assertFalse(p.isValid("abc"));
        p.setValue("2.5");
        assertEquals(2.5, p.getValue(), 0);
        assertEquals("TSIM=2.5", p.toArgs());
        try {
            p.setValue("abc");
            fail();
        } catch (NumberFormatException expected) {
        }
        p.reset();
        assertEquals(480., p.getValue(), 0);
        assertFalse(p.isSet());
    }

    /** Only true/false (any case) are booleans; a level of a set reaches the value through its text. */
    @Test
    public void booleanParameterAcceptsOnlyTrueOrFalse() {
        BooleanParameter b = new BooleanParameter(false, "B", "flag");
        assertTrue(b.isValid("TRUE"));
        assertFalse(b.isValid("yes"));
        try {
            b.setValue("yes");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(b.getValue());
        b.setSetOfValues(new SetOfBooleans(false, true));
        b.setLevel(1);
        assertTrue(b.getValue());
    }

    /** Arrays read "1,2.5" or "[1, 2.5]", write back "1.0,2.5", and refuse empty or non-numeric items. */
    @Test
    public void arrayParameterRoundTrips() {
        DoubleArrayParameter a = new DoubleArrayParameter(new double[] {0, 1}, "f_X", "points");
        assertEquals("0.0,1.0", a.getStringDefaultValue());
        a.setValue("[1, 2.5]");
        assertArrayEquals(new double[] {1, 2.5}, a.getValue(), 0);
        a.setValue(a.stringValue());
        assertArrayEquals(new double[] {1, 2.5}, a.getValue(), 0);
        assertFalse(a.isValid("1,a"));
        assertFalse(a.isValid(""));

        StringParameter s = new StringParameter("x", "S", "text");
        assertTrue(s.isValid("any text"));
        s.setValue("a b");
        assertEquals("S=a b", s.toArgs());
    }
}
