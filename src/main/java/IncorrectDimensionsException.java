/**
 * Thrown when an image given to BorderImage is not exactly 240 by 160 pixels.
 */
public class IncorrectDimensionsException extends Exception{
	public IncorrectDimensionsException(){
		super();
	}
}
