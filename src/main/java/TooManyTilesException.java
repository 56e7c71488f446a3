/**
 * Thrown by BorderImage.setTile when a new unique tile would exceed the 216 stored tiles.
 */
public class TooManyTilesException extends Exception{
	public TooManyTilesException(){
		super();
	}
}
