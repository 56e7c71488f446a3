/*
 * Builds a palette of up to 16 15-bit colors from image pixels and maps pixels back to palette
 * slots. Slot 0 is fixed at zero and is never searched. updatePalette adds new colors from slot 1
 * upward, and getByRGB finds a color's slot, so a color has to be added before it can be looked
 * up.
 */
import java.awt.image.BufferedImage;

class Palette{
	// Our palette
	private final int MAXCOLORS=16;
	private int[] palette = new int[MAXCOLORS];
	private int index=1;

	// Constructor
	Palette(){
		palette[0]=0x00000000;
	}

	// A return method for retrieving the palette
	char[] getPaletteChars(){
		char[] raw = new char[MAXCOLORS];

		for (int i=0; i<MAXCOLORS; i++)
			raw[i]=(char)palette[i];

		return raw;
	}

	private int rgb2bgr(int rgb){
		// Keeps the top 5 bits of each 8-bit channel, with red lowest and blue highest, and
		// ignores alpha; 0xFF0000 gives 0x001F.
		int bgr = ((((rgb>>19)&0x001f))|(((rgb>>11)&0x001f)<<5)|(((rgb>>3)&0x001f)<<10));

		// A result of zero becomes 0x0421, so no color from slot 1 onward equals the zero in slot
		// 0.
		return (bgr==0 ? 0x0421 : bgr);
	}

	void updatePalette(BufferedImage bi) throws TooManyColorsException{
		for (int y=0; y<8; y++){
			for (int x=0; x<8; x++){
				update(bi.getRGB(x, y));
			}
		}
	}
	
	void update(int rgb) throws TooManyColorsException{
		int bgr=rgb2bgr(rgb);
		for (int i=1; i<index; i++)
			if (bgr==palette[i])
				return;

		// Only a color not already present reaches this point; once 15 colors plus slot 0 are
		// used, the next new color throws.
		if (index>=MAXCOLORS)
			throw new TooManyColorsException();

		palette[index++]=bgr;
	}

	int getByRGB(int rgb) throws InvalidRGBException{
		int bgr=rgb2bgr(rgb);
		
		for (int i=1; i<index; i++)
			if (palette[i]==bgr)
				return i;

		for (int i=1; i<index; i++)
			System.out.print(palette[i]+" ");
		System.out.println(" ");	
		
		throw new InvalidRGBException();
	}
}
