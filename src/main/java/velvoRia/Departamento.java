/*
 * A department with contact fields and its list of Veiculo entries.
 */
package velvoRia;

import java.util.ArrayList;

public class Departamento
{
	String id;
	String nome;
	String endereco;
	String telefone;
	ArrayList <Veiculo> veiculos;
}
