/**
 * Stores a 32x20 map indexed [x][y] and flattens it row by row as y*32+x. Writing column 29 also
 * fills columns 30 and 31.
 */
public class ScreenMap{
	char map[][]=new char[32][20];

	char[] getScreenChars(){
		char[] raw = new char[640];

		for (int y=0; y<20; y++){
			for (int x=0; x<32; x++){
				raw[y*32+x]=map[x][y];
			}
		}
		
		return raw;
	}

	void setXY (int x, int y, char c){
		map[x][y]=c;
		if (x==29)
			map[31][y]=map[30][y]=c;
	}
}
