package velvoRia.historico;

/**
 *
 *  Objetos dessa classe assinarão uma cor diferente a cada solicitação de cor. Sendo que a inserção de cor é feita de maneira
 *  uniforme atendendo a um critério de menor combinação.
 * 
 */
public class ColorCoder {
    /**
     * This static state is shared by every caller. The sequence restarts only through
     * resetColorCount.
     */
    private static int colorCount=0; //conta-se a quantidade de cores requeridas
    private static int level=0; //número de limites de cores que foram alocados
    private static final  int  LEFTMARGIN=3000;//limite interior para a primeira inserção de cor 
    /**
     * This is below 0xFFFFFF (16777215), so the hex string never exceeds six digits.
     */
    private static final  int  RIGHTMARGIN=16770000;//limite exterior para a primeira inserção de cor
    
    /*
    * Método que fornece uma nova cor hexadecimal de 6 dígitos
    *@return
    * String hexadecimal da nova cor
    */
    public static String getNextColor(){
        // The range 16767000 is split into 2^(level+1) steps and only odd multiples are used, so
        // each level falls between earlier colours. Level 0 gives 3000+8383500=8386500; level 1
        // gives 4194750 and 12578250.
        int colorCode = LEFTMARGIN+(2*colorCount+1)*((RIGHTMARGIN-LEFTMARGIN)/((int)(Math.pow(2, level+1))));//os limites são divididos por 2 a cada toque do nível hierárquico
        // Recursion is at most one deep. With colorCount at 0 the code is LEFTMARGIN plus half the
        // range or less, so it never passes RIGHTMARGIN.
        if(colorCode>RIGHTMARGIN){ //o limite exterior é alcançado
           colorCount = 0;//reset a contagem de cor
           level++;// atualiza o nível hierárquico de cor
           return getNextColor();//recomeça a contagem de cor;    
        }
        else{
            colorCount++;//atualiza a quantidade de pedidos de cor
            return completeWithZeroes(Integer.toHexString(colorCode));//Retorna a cor hexadecimal
        }
    }
    
    /**
    * Método que reseta a contagem de cores. 
    */
    public static void resetColorCount(){
        colorCount=0;
        level=0;
    }
    
    
    /**
     * Método que completa a String Hexadecimal recebida com 0's até que fique com 6 dígitos
     * @param withoutZeroes String hexadecimal original, que é dada pela função Integer.toHexString
     * @return String hexadecimal com a cor completada com 0s.
     */
    private static String completeWithZeroes(String withoutZeroes){
        // Left-pads the hex with zeros to six characters, e.g. 3000 gives "bb8" and becomes
        // "000bb8". Input of six or more characters is returned unchanged.
        String withZeroes = null;
        if (withoutZeroes.length() < 6) {
            //Faço conversões necessárias
            char[] arrayWithZeroes = new char[6];
            char[] arrayWithoutZeroes = withoutZeroes.toCharArray();
            //faço cópia do número sem zeros pros seis dígitos
            int index = 6 - withoutZeroes.length(); //pula a quantidade de dígitos para que os zeros sejam inseridos
            int sourceIndex = 0;
            while (index < 6) {
                arrayWithZeroes[index] = arrayWithoutZeroes[sourceIndex];
                index++;
                sourceIndex++;
            }
            //insiro os zeros à esquerda    
            for (index = 0; index < 6 - withoutZeroes.length(); index++) {
                arrayWithZeroes[index] = '0';
            }

            //converto o array de caracteres tratado para a String que desejo.
            withZeroes = String.valueOf(arrayWithZeroes);
        } else {
            withZeroes = withoutZeroes; //não tem zeros a ser inserido.
        }
        return withZeroes; //retorno a String com 6 caracteres
    }
}
