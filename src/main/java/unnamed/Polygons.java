package unnamed;

/**
 * This class holds methods, which are generally useful for solving general
 * polygon tasks.
 */
public abstract class Polygons
{
	
	/**
	 * Sign test: whether the point and the first vertex lie on the same side
	 * of the line through the other two vertices.
	 */
	private static boolean sameSide( int pointX, int pointY, int vertexX, int vertexY, int edgeStartX, int edgeStartY, int edgeEndX, int edgeEndY )
	{
		// Both values are cross products against the line through edgeStart and edgeEnd.
		// Their signs show which side of that line each point lies on.
		long s1 = (pointX-edgeStartX)*(edgeEndY-edgeStartY) - (edgeEndX-edgeStartX)*(pointY-edgeStartY);
		long s2 = (vertexX-edgeStartX)*(edgeEndY -edgeStartY) - (edgeEndX -edgeStartX)*(vertexY-edgeStartY);
		
		// A zero product counts as the same side, so points on an edge are inside. A degenerate
		// triangle makes s2 zero, so every test passes.
		return s1*s2 >= 0;
	}
	
	
	/**
	 * Wrap method providing <code>Math.min(&middot;)</code> function for
	 * three arguments.
	 */
	private static int min3( int a, int b, int c )
	{
		return Math.min( Math.min(a, b), c );
	}
	
	
	/**
	 * Wrap method providing <code>Math.max(&middot;)</code> function for
	 * three arguments.
	 */
	private static int max3( int a, int b, int c )
	{
		return Math.max( Math.max(a, b), c );
	}

	
	/**
	 * Finds whether the point <var>P</var>(<var>pX</var>, <var>pY</var>) is
	 * inside a triangle defined as (<var>A</var>(<var>aX</var>, <var>aY</var>),
	 * <var>B</var>(<var>bX</var>, <var>bY</var>), <var>C</var>(<var>cX</var>,
	 * <var>cY</var>)).
	 * 
	 * @return <code>true</code> even if the point lies on border of a triangle.
	 */
	public static boolean contains( int pX, int pY, int aX, int aY, int bX, int bY, int cX, int cY )
	{
		// The bounding box is checked first. For collinear vertices all three sign tests pass, so
		// this box check alone limits the result.
		if( pX < min3(aX, bX, cX) || pX > max3(aX, bX, cX)
			|| pY < min3(aY, bY, cY) || pY > max3(aY, bY, cY) )
			return false;
			
		// There is one test per edge. Each checks that P lies on the same side as the vertex
		// opposite that edge.
		boolean sameSideAsA = sameSide( pX, pY, aX, aY, bX, bY, cX, cY );
		boolean sameSideAsB = sameSide( pX, pY, bX, bY, aX, aY, cX, cY );
		boolean sameSideAsC = sameSide( pX, pY, cX, cY, aX, aY, bX, bY );
		
		if( sameSideAsA && sameSideAsB && sameSideAsC ) return true;
		return false;
	}
	
	
	/**
	 * This method works by returning polygon ring {@code p1#, p1, ..., {break = p2}, ..., p2#}
	 * where the breaking curve would join polygon vertices referenced by
	 * indices {@code p1} and {@code p2}. Polygon should be given as a closed
	 * point array by arrays of its singular coordinates.
	 */
	public static int[][][] splitRing( int[] polysX, int[] polysY, int p1, int p2 )
	{
		int points1Count;
		// Ring 1 runs forward from p1 to p2 inclusive and wraps around. With 6 vertices, p1 = 4
		// and p2 = 1 gives 4, 5, 0, 1.
		if( p2 < p1 ) points1Count = polysX.length-p1+p2+1;
		else points1Count = p2-p1+1;
		// Ring 2 runs from p2 forward back to p1. Both rings include p1 and p2, hence the +2. In
		// the same example this gives 1, 2, 3, 4.
		int points2Count = polysX.length - points1Count+2;
		
		int[][] newPolyRing1 = new int[2][points1Count];
		int[][] newPolyRing2 = new int[2][points2Count];
		
			// Separate ring 1
		for( int i = 0; i < points1Count; i++ )
		{
			newPolyRing1[0][i] = polysX[(p1+i)%polysX.length];
			newPolyRing1[1][i] = polysY[(p1+i)%polysX.length];
		}
		
			// Separate ring 2
		for( int i = 0; i < points2Count; i++ )
		{
			newPolyRing2[0][i] = polysX[(p2+i)%polysX.length];
			newPolyRing2[1][i] = polysY[(p2+i)%polysX.length];
		}
			
		int[][][] rings = new int[2][][];
		rings[0] = newPolyRing1;
		rings[1] = newPolyRing2;
		
		return rings;
	}
	
	
	/**
	 * Returns copies of <var>polysX</var> and <var>polysY</var> without the
	 * vertex at <var>index</var>.
	 */
	public static int[][] removeVertex( int[] polysX, int[] polysY, int index )
	{
		// Both arrays must have the same length, and index must be a valid vertex.
		int[] newPolysX = new int[polysX.length-1];
		int[] newPolysY = new int[polysY.length-1];
		
		int[][] newPolys = new int[2][];
		newPolys[0] = newPolysX;
		newPolys[1] = newPolysY;
		
			// Copy all the other points
		for( int i = 0, j = 0; i < polysX.length; i++ )
		{
			if( i != index )
			{
				newPolysX[j] = polysX[i];
				newPolysY[j] = polysY[i];
				j++;
			}
		}
		
		return newPolys;
	}
	
	
	/**
	 * Returns an index of the minimum value in array <var>values</var>.
	 */
	public static int indexOfMin( int[] values )
	{
		// values must not be empty. On ties the earliest index is returned.
		int minIndex = 0;
		int minValue = values[0];
		for( int i = 1; i < values.length; i++ )
		{
			if( values[i] < minValue )
			{
				minIndex = i;
				minValue = values[i];
			}
		}
		
		return minIndex;
	}

}
