/*
 * A company record with contact data and its Departamento list.
 */
package velvoRia;

import java.util.ArrayList;

public class Empresa
{
	String id;
	String nome;
	String CNPJ;
	String endereco;
	String telefone;
	ArrayList <Departamento> departamentos;
}
