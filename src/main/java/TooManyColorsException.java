/**
 * Thrown by Palette.update when a new color would exceed the 16 palette slots.
 */
public class TooManyColorsException extends Exception{
	public TooManyColorsException(){
		super();
	}
}
