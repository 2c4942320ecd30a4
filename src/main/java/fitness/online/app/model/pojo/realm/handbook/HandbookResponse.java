/*
 * Holds one Handbook object, read through getHandbook; there is no setter.
 */
package fitness.online.app.model.pojo.realm.handbook;

public class HandbookResponse
{
	private Handbook handbook;

	public Handbook getHandbook()
	{
		return handbook;
	}
}
