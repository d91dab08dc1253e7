package app.pattern;

import java.util.Objects;

/**
 * One entry of a pattern: a left and a right part, each a 12-bit set of flags (PatternEncoder
 * writes them out; the right part may be missing).
 */
public final class PatternEntry
{
    /** One side of an entry: its flags. */
    public static final class Part
    {
        private final int flags;

        public Part(int flags)
        {
            this.flags = flags;
        }

        public int getFlags()
        {
            return flags;
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof Part && ((Part) obj).flags == flags;
        }

        @Override
        public int hashCode()
        {
            return flags;
        }

        @Override
        public String toString()
        {
            return Integer.toBinaryString(flags);
        }
    }

    private final Part leftPart;
    private final Part rightPart;

    public PatternEntry(Part leftPart, Part rightPart)
    {
        this.leftPart = leftPart;
        this.rightPart = rightPart;
    }

    public Part getLeftPart()
    {
        return leftPart;
    }

    public Part getRightPart()
    {
        return rightPart;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PatternEntry))
            return false;
        PatternEntry other = (PatternEntry) obj;
        return Objects.equals(leftPart, other.leftPart) && Objects.equals(rightPart, other.rightPart);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(leftPart, rightPart);
    }

    @Override
    public String toString()
    {
        return "(" + leftPart + ", " + rightPart + ")";
    }
}
