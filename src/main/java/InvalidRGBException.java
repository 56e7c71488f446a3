/**
 * Thrown by Palette.getByRGB when a color has no palette slot.
 */
public class InvalidRGBException extends Exception{
	public InvalidRGBException(){
		super();
	}
}
