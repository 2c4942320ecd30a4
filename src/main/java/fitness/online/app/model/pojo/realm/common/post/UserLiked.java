/*
 * Holds one user's profile, filled by Gson from JSON keys, stored by Realm with id as primary key,
 * and made parcelable through Parceler's @Parcel. The public getters and setters, equals, hashCode
 * and the parcel wrapper all go through the realmGet$ and realmSet$ accessors rather than the
 * fields directly. Gender and type are kept as raw strings and turned into enums only when read,
 * with a fixed fallback when the string does not match a constant.
 */
package fitness.online.app.model.pojo.realm.common.post;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.realm.common.user.UserGenderEnum;
import fitness.online.app.model.pojo.realm.common.user.UserTypeEnum;
import fitness.online.app.util.UserHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_post_UserLikedRealmProxyInterface;

import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class UserLiked extends RealmObject
		implements fitness_online_app_model_pojo_realm_common_post_UserLikedRealmProxyInterface
{
	/**
	 * Realm primary key, so no two stored records may share this value; an int that is absent from
	 * the JSON stays 0.
	 */
	@SerializedName("id")
	@PrimaryKey
	int id;

	@SerializedName("email")
	String email;

	@SerializedName("type")
	String type;

	/**
	 * Each SerializedName maps a snake_case JSON key to the camelCase field, so a key renamed on
	 * the server side leaves that field null.
	 */
	@SerializedName("first_name")
	String firstName;

	@SerializedName("last_name")
	String lastName;

	@SerializedName("gender")
	String gender;

	@SerializedName("birthday")
	String birthday;

	@SerializedName("location")
	String location;

	@SerializedName("about")
	String about;

	@SerializedName("avatar_url")
	String avatarUrl;

	@SerializedName("avatar")
	String avatar;

	@SerializedName("avatar_ext")
	String avatarExt;


	@SerializedName("client_achievement")
	String clientAchievement;

	@SerializedName("client_fitness_club")
	String clientFitnessClub;


	/**
	 * Sets all thirteen string fields to null through the setters; id is not touched and keeps the
	 * int default of 0.
	 */
	public UserLiked()
	{
		setEmail(null);
		setType(null);
		setFirstName(null);
		setLastName(null);
		setGender(null);
		setBirthday(null);
		setLocation(null);
		setAbout(null);
		setAvatarUrl(null);
		setAvatar(null);
		setAvatarExt(null);
		setClientAchievement(null);
		setClientFitnessClub(null);
	}


	@Override
	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain UserLiked, even when every field matches.
		if(o == null || getClass() != o.getClass())
		{
			return false;
		}
		UserLiked UserLiked = (UserLiked) o;
		// The int id is boxed and compared by value, while the strings use Objects.equals, so two
		// fields that are both null count as equal.
		return Integer.valueOf(realmGet$id()).equals(UserLiked.realmGet$id()) && Objects.equals(realmGet$email(), UserLiked.realmGet$email()) &&
				Objects.equals(realmGet$type(), UserLiked.realmGet$type()) && Objects.equals(realmGet$firstName(), UserLiked.realmGet$firstName()) &&
				Objects.equals(realmGet$lastName(), UserLiked.realmGet$lastName()) && Objects.equals(realmGet$gender(), UserLiked.realmGet$gender()) &&
				Objects.equals(realmGet$birthday(), UserLiked.realmGet$birthday()) && Objects.equals(realmGet$location(), UserLiked.realmGet$location()) &&
				Objects.equals(realmGet$about(), UserLiked.realmGet$about()) && Objects.equals(realmGet$avatarUrl(), UserLiked.realmGet$avatarUrl()) &&
				Objects.equals(realmGet$avatar(), UserLiked.realmGet$avatar()) && Objects.equals(realmGet$avatarExt(), UserLiked.realmGet$avatarExt()) &&
				Objects.equals(realmGet$clientAchievement(), UserLiked.realmGet$clientAchievement()) &&
				Objects.equals(realmGet$clientFitnessClub(), UserLiked.realmGet$clientFitnessClub());
	}


	@Override
	public int hashCode()
	{
		// Hashes the same fourteen values that equals compares, so equal objects get equal hashes;
		// changing any field changes the hash, which matters while the object is a key in a
		// hash-based collection.
		return Objects.hash(realmGet$id(), realmGet$email(), realmGet$type(), realmGet$firstName(), realmGet$lastName(), realmGet$gender(),
				realmGet$birthday(), realmGet$location(), realmGet$about(), realmGet$avatarUrl(), realmGet$avatar(), realmGet$avatarExt(),
				realmGet$clientAchievement(), realmGet$clientFitnessClub());
	}


	public String getAbout()
	{
		return realmGet$about();
	}


	public String getAvatar()
	{
		return realmGet$avatar();
	}


	public String getAvatarExt()
	{
		return realmGet$avatarExt();
	}


	public String getAvatarUrl()
	{
		return realmGet$avatarUrl();
	}


	public String getBirthday()
	{
		return realmGet$birthday();
	}

	public String getClientAchievement ()
	{
		return realmGet$clientAchievement();
	}

	public String getClientFitnessClub ()
	{
		return realmGet$clientFitnessClub();
	}


	public String getEmail()
	{
		return realmGet$email();
	}


	public String getFirstName()
	{
		return realmGet$firstName();
	}

	public String getFullName()
	{
		// Passes first name, then last name, to UserHelper.e; the result depends entirely on that
		// call.
		return UserHelper.e(getFirstName(), getLastName());
	}

	public UserGenderEnum getGender()
	{
		try
		{
			// Upper-casing with Locale.US makes, for example, "female" become "FEMALE" whatever
			// the device locale, so valueOf sees the same letters on every device.
			return UserGenderEnum.valueOf(realmGet$gender().toUpperCase(Locale.US));
		}
		catch(Exception e)
		{
			// A null gender throws NullPointerException at toUpperCase, and a name with no
			// matching constant throws IllegalArgumentException; both are logged and fall through
			// to NA.
			Timber.e(e);
		}
		return UserGenderEnum.NA;
	}


	public int getId()
	{
		return realmGet$id();
	}


	public String getLastName()
	{
		return realmGet$lastName();
	}


	public String getLocation()
	{
		return realmGet$location();
	}


	public UserTypeEnum getType()
	{
		try
		{
			// A null or empty type returns CLIENT without logging; only a non-empty string reaches
			// valueOf.
			return !TextUtils.isEmpty(realmGet$type()) ? UserTypeEnum.valueOf(realmGet$type().toUpperCase(Locale.US)) : UserTypeEnum.CLIENT;
		}
		catch(Exception e)
		{
			// A non-empty string with no matching constant is logged and also yields CLIENT, so
			// callers cannot tell it apart from a missing type.
			Timber.e(e);
			return UserTypeEnum.CLIENT;
		}
	}


	public void setAbout(String about)
	{
		realmSet$about(about);
	}


	public void setAvatar(String avatar)
	{
		realmSet$avatar(avatar);
	}


	public void setAvatarExt(String avatarExt)
	{
		realmSet$avatarExt(avatarExt);
	}


	public void setAvatarUrl(String avatarUrl)
	{
		realmSet$avatarUrl(avatarUrl);
	}


	public void setBirthday(String birthday)
	{
		realmSet$birthday(birthday);
	}

	public void setClientAchievement(String clientAchievement)
	{
		realmSet$clientAchievement(clientAchievement);
	}

	public void setClientFitnessClub(String clientFitnessClub)
	{
		realmSet$clientFitnessClub(clientFitnessClub);
	}

	public void setEmail(String email)
	{
		realmSet$email(email);
	}


	public void setFirstName(String firstName)
	{
		realmSet$firstName(firstName);
	}


	public void setGender(String gender)
	{
		realmSet$gender(gender);
	}


	public void setId(int id)
	{
		// Because id is the primary key and is part of equals and hashCode, changing it gives the
		// object a different identity in both.
		realmSet$id(id);
	}


	public void setLastName(String lastName)
	{
		realmSet$lastName(lastName);
	}


	public void setLocation(String location)
	{
		realmSet$location(location);
	}


	public void setType(String type)
	{
		realmSet$type(type);
	}


	/**
	 * The accessors from here to the end read and write the fields directly and implement the
	 * Realm proxy interface; UserLiked$$Parcelable uses these rather than the public getters and
	 * setters.
	 */
	@Override
	public String realmGet$about()
	{
		return about;
	}


	@Override
	public String realmGet$avatar()
	{
		return avatar;
	}


	@Override
	public String realmGet$avatarExt()
	{
		return avatarExt;
	}


	@Override
	public String realmGet$avatarUrl()
	{
		return avatarUrl;
	}

	@Override
	public String realmGet$birthday()
	{
		return birthday;
	}

	@Override
	public String realmGet$clientAchievement()
	{
		return clientAchievement;
	}

	@Override
	public String realmGet$clientFitnessClub()
	{
		return clientFitnessClub;
	}


	@Override
	public String realmGet$email()
	{
		return email;
	}


	@Override
	public String realmGet$firstName()
	{
		return firstName;
	}


	@Override
	public String realmGet$gender()
	{
		// Returns the raw stored string, which may be null or in any letter case; getGender does
		// the conversion.
		return gender;
	}


	@Override
	public int realmGet$id()
	{
		// Returns a primitive, so an id that was never set reads as 0, not null.
		return id;
	}


	@Override
	public String realmGet$lastName()
	{
		return lastName;
	}


	@Override
	public String realmGet$location()
	{
		return location;
	}


	@Override
	public String realmGet$type()
	{
		return type;
	}


	@Override
	public void realmSet$about(String about)
	{
		this.about = about;
	}


	@Override
	public void realmSet$avatar(String avatar)
	{
		this.avatar = avatar;
	}


	@Override
	public void realmSet$avatarExt(String avatarExt)
	{
		this.avatarExt = avatarExt;
	}


	@Override
	public void realmSet$avatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}


	@Override
	public void realmSet$birthday(String birthday)
	{
		this.birthday = birthday;
	}


	@Override
	public void realmSet$clientAchievement(String clientAchievement)
	{
		this.clientAchievement = clientAchievement;
	}

	@Override
	public void realmSet$clientFitnessClub(String clientFitnessClub)
	{
		this.clientFitnessClub = clientFitnessClub;
	}

	@Override
	public void realmSet$email(String email)
	{
		this.email = email;
	}


	@Override
	public void realmSet$firstName(String firstName)
	{
		this.firstName = firstName;
	}


	@Override
	public void realmSet$gender(String gender)
	{
		this.gender = gender;
	}


	@Override
	public void realmSet$id(int id)
	{
		this.id = id;
	}


	@Override
	public void realmSet$lastName(String lastName)
	{
		this.lastName = lastName;
	}


	@Override
	public void realmSet$location(String location)
	{
		this.location = location;
	}


	@Override
	public void realmSet$type(String type)
	{
		// Stores the string as given, with no check; getType handles any value, including null.
		this.type = type;
	}
}
