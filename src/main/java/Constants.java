/**
 * The interface containing "constants" used in any application.
 */
public interface Constants 
{
	/**
     * The empty String "" constant.
     */
    public static final String STR_VAL = "";
}
