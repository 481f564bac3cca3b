/**
 * A simple 2D Point class to represent a point on the screen
 * with integer values. Set the values with the public members.
 */
public class Point2D 
{
    /** First dimension */
    public int m_rX; 
	/** Second dimension */
    public int m_rY; 
	
    /**
     * Constructor. 
     * Creates a point with the desired coordinates.
	 * @param rX the x-coordinate of the point
	 * @param rY the y-coordinate of the point
     */
    public Point2D(int rX, int rY) 
	{ 
		m_rX = rX; 
		m_rY = rY; 
	}
}
