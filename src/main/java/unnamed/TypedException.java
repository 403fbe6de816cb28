package unnamed;

/**
 * An exception carrying a type code.
 */
public class TypedException extends RuntimeException
{

    /**
     * No message or cause is set; the type code is the only detail carried.
     */
    public TypedException(int type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return type;
    }
    
    private int type;
    
}
